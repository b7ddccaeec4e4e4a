/*
 * Swaps the loaded banner ad into the status activity's banner container.
 */
package app.status;

import com.google.android.gms.ads.AdListener;

import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityWhatsappStatus;

public final class StatusTabUpdater extends AdListener {
    public final ActivityWhatsappStatus activity;

    @Override
    public final void onAdLoaded() {
        // Removing all views first means a repeated load still leaves exactly one ad view in the
        // container.
        this.activity.bannerContainer.removeAllViews();
        ActivityWhatsappStatus activityWhatsappStatus = this.activity;
        activityWhatsappStatus.bannerContainer.addView(activityWhatsappStatus.adView);
    }

    public StatusTabUpdater(ActivityWhatsappStatus activityWhatsappStatus) {
        this.activity = activityWhatsappStatus;
    }
}
