/*
 * Shows a loaded native ad on the get-start screen. It inflates nativead_layout, then hands the ad
 * and the view to the screen's populateNativeAdView to fill. After that it makes adContainer
 * visible and swaps the view in.
 */
package app.ads.listeners;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityGetStart;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;


public final class GetStartAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final VIDActivityGetStart start;

    public GetStartAdBinder(VIDActivityGetStart start) {
        this.start = start;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        // If the screen is already destroyed, the ad is destroyed and not shown.
        if (start.isDestroyed()) {
            unifiedNativeAd.destroy();
            return;
        }
        NativeAdView nativeAdView = (NativeAdView)start.getLayoutInflater().inflate(R.layout.nativead_layout, null);
        // The view is filled by the screen before it is attached, so it never appears in the
        // container half populated.
        start.populateNativeAdView(unifiedNativeAd, nativeAdView);
        start.adContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps a single ad view in the container if this listener fires again.
        start.adContainer.removeAllViews();
        start.adContainer.addView(nativeAdView);
    }
}
