/*
 * Receives native ads loaded for the info screen and hands them to the shared binder.
 */
package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityInfoSupportedTools;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a loaded native ad in the screen's adContainer.
 */
public final class InfoToolsLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final VIDActivityInfoSupportedTools activity;

    public InfoToolsLoadedListener(VIDActivityInfoSupportedTools activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The binder destroys the ad if the activity has already been destroyed; otherwise it
        // makes adContainer visible and replaces whatever it held.
        NativeAdBinding.show(activity, nativeAd, activity.adContainer);
    }
}
