package listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.MainActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Puts the home screen's banner into its container once it has loaded.
 */
public final class BannerAdListener extends AdListener {
    public final MainActivity activity;

    public BannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        activity.bannerContainer.removeAllViews();
        activity.bannerContainer.addView(activity.adView);
    }
}
