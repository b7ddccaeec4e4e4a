package listener;

import app.ads.listeners.NativeAdBinding;

import com.dalvirio.xv_downloader.free_status_saver.custombrowser.ActivityBrowserVideo;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a loaded native ad in the screen's bannerContainer (it has no adContainer).
 */
public final class VideoNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ActivityBrowserVideo activity;

    public VideoNativeAdLoadedListener(ActivityBrowserVideo activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdBinding.show(activity, nativeAd, activity.bannerContainer);
    }
}
