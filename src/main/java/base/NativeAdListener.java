package base;

import app.ads.listeners.NativeAdBinding;

import com.dalvirio.xv_downloader.free_status_saver.custombrowser.Browser_SearchActivity;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a loaded native ad in the screen's bannerContainer (it has no adContainer).
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Browser_SearchActivity activity;

    public NativeAdListener(Browser_SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdBinding.show(activity, nativeAd, activity.bannerContainer);
    }
}
