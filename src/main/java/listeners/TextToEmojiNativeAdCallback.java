/*
 * Routes each loaded native ad through NativeAdBinding.show into the text-to-emoji screen's
 * adContainer.
 */
package listeners;

import app.ads.listeners.NativeAdBinding;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityTextToEmoji;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a loaded native ad in the screen's adContainer.
 */
public final class TextToEmojiNativeAdCallback implements NativeAd.OnNativeAdLoadedListener {
    public final VIDActivityTextToEmoji activity;

    public TextToEmojiNativeAdCallback(VIDActivityTextToEmoji activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The container is read at load time, so the activity must have found it by then.
        NativeAdBinding.show(activity, nativeAd, activity.adContainer);
    }
}
