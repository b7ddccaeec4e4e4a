package listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityTextToEmoji;
import com.google.android.gms.ads.AdListener;

/**
 * Puts the text-to-emoji screen's banner into its container once it has loaded.
 */
public final class TextToEmojiBannerAdListener extends AdListener {
    public final VIDActivityTextToEmoji activity;

    public TextToEmojiBannerAdListener(VIDActivityTextToEmoji activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        activity.bannerContainer.removeAllViews();
        activity.bannerContainer.addView(activity.bannerAdView);
    }
}
