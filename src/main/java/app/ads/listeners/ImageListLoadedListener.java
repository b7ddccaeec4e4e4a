package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityImageList;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a loaded native ad in My Creation's bannerContainer (the screen has no adContainer).
 */
public final class ImageListLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final VIDActivityImageList list;

    public ImageListLoadedListener(VIDActivityImageList list) {
        this.list = list;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdBinding.show(list, nativeAd, list.bannerContainer);
    }
}
