/*
 * Swaps the loaded banner ad into the video activity's banner container.
 */
package app.status;

import com.google.android.gms.ads.AdListener;

import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityDisplayVideo;

public final class VideoTabUpdater extends AdListener {
    public final ActivityDisplayVideo activity;

    @Override
    public final void onAdLoaded() {
        // Removing all views first means a repeated load still leaves exactly one ad view in the
        // container.
        this.activity.bannerContainer.removeAllViews();
        ActivityDisplayVideo activityDisplayVideo = this.activity;
        activityDisplayVideo.bannerContainer.addView(activityDisplayVideo.adView);
    }

    public VideoTabUpdater(ActivityDisplayVideo activityDisplayVideo) {
        this.activity = activityDisplayVideo;
    }
}
