/*
 * Passes every loaded native ad to NativeAdBinding.show, with MainActivity's adContainer as the
 * target.
 */
package listeners;

import app.ads.listeners.NativeAdBinding;

import com.dalvirio.xv_downloader.free_status_saver.activity.MainActivity;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a loaded native ad in the home screen's adContainer.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    public NativeAdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The container is looked up on each call, so the activity need only have set it before an
        // ad loads.
        NativeAdBinding.show(activity, nativeAd, activity.adContainer);
    }
}
