package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainFacebook;
import com.google.android.gms.ads.AdListener;

/**
 * Puts the Facebook screen's banner into its container once it has loaded.
 */
public final class FacebookAdListener extends AdListener {
    public final VIDActivityMainFacebook activity;

    public FacebookAdListener(VIDActivityMainFacebook activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        activity.bannerContainer.removeAllViews();
        activity.bannerContainer.addView(activity.adView);
    }
}
