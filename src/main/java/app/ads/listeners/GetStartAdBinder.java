package app.ads.listeners;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityGetStart;
import com.google.android.gms.ads.nativead.NativeAdView;

import j5.b_2;

public final class GetStartAdBinder implements b_2.b_3 {
    public final VIDActivityGetStart start;

    public GetStartAdBinder(VIDActivityGetStart start) {
        this.start = start;
    }

    @Override
    public final void a(b_2 unifiedNativeAd) {
        // If the screen is already destroyed, the ad goes back through a() and is not shown.
        if (start.isDestroyed()) {
            unifiedNativeAd.a();
            return;
        }
        NativeAdView nativeAdView = (NativeAdView)start.getLayoutInflater().inflate(R.layout.nativead_layout, null);
        // The activity fills in the ad's assets before the view is attached.
        start.populateNativeAdView(unifiedNativeAd, nativeAdView);
        start.adContainer.setVisibility(View.VISIBLE);
        // Clearing first leaves only the new ad in adContainer.
        start.adContainer.removeAllViews();
        start.adContainer.addView(nativeAdView);
    }
}
