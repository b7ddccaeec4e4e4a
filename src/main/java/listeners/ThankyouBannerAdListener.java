/*
 * Swaps the contents of the thank-you screen's bannerContainer for its bannerAdView when the
 * AdListener reports a load.
 */
package listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityThankyou;
import com.google.android.gms.ads.AdListener;

/**
 * Puts the screen's banner into its container once it has loaded.
 */
public final class ThankyouBannerAdListener extends AdListener {
    public final VIDActivityThankyou activity;

    public ThankyouBannerAdListener(VIDActivityThankyou activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        // Both fields are read at load time; removing first also stops addView throwing if the
        // banner is already a child.
        activity.bannerContainer.removeAllViews();
        activity.bannerContainer.addView(activity.bannerAdView);
    }
}
