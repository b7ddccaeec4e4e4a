/*
 * Fills the banner container once the banner ad has finished loading.
 */
package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityInfoSupportedTools;
import com.google.android.gms.ads.AdListener;

/**
 * Puts the screen's banner into its container once it has loaded.
 */
public final class InfoToolsBannerListener extends AdListener {
    public final VIDActivityInfoSupportedTools activity;

    public InfoToolsBannerListener(VIDActivityInfoSupportedTools activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        // Clearing first detaches adView if an earlier load already added it; re-adding a view
        // that still has a parent would throw.
        activity.bannerContainer.removeAllViews();
        activity.bannerContainer.addView(activity.adView);
    }
}
