package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainInstagram;
import com.google.android.gms.ads.AdListener;

/**
 * Puts the Instagram screen's banner into its container once it has loaded.
 */
public final class InstagramAdListener extends AdListener {
    public final VIDActivityMainInstagram activity;

    public InstagramAdListener(VIDActivityMainInstagram activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        activity.bannerContainer.removeAllViews();
        activity.bannerContainer.addView(activity.adView);
    }
}
