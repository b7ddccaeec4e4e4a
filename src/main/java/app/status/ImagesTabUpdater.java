/*
 * Shows the display-images activity's banner once its ad loads, swapping it into the banner
 * container.
 */
package app.status;

import com.google.android.gms.ads.AdListener;

import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityDisplayImages;

public final class ImagesTabUpdater extends AdListener {
    public final ActivityDisplayImages activity;

    @Override
    public final void onAdLoaded() {
        // Clearing the container first keeps a repeated load from adding a second copy of the ad
        // view.
        this.activity.bannerContainer.removeAllViews();
        ActivityDisplayImages activityDisplayImages = this.activity;
        activityDisplayImages.bannerContainer.addView(activityDisplayImages.adView);
    }

    public ImagesTabUpdater(ActivityDisplayImages activityDisplayImages) {
        this.activity = activityDisplayImages;
    }
}
