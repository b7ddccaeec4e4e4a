/*
 * Hands each native ad the AdLoader delivers to NativeAdBinding.show, with VIDActivityTextRepeater
 * as the target screen.
 */
package listeners;

import app.ads.listeners.NativeAdBinding;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityTextRepeater;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a loaded native ad in the screen's adContainer.
 */
public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final VIDActivityTextRepeater context;

    public NativeAdLoadListener(VIDActivityTextRepeater context) {
        this.context = context;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // adContainer is read when the ad arrives, not at construction, so it only has to be set
        // by then.
        NativeAdBinding.show(context, nativeAd, context.adContainer);
    }
}
