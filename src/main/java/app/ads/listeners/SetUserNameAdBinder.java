package app.ads.listeners;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySetUserName;
import com.google.android.gms.ads.nativead.NativeAdView;

import j5.b_2;

public final class SetUserNameAdBinder implements b_2.b_3 {
    public final VIDActivitySetUserName name;

    public SetUserNameAdBinder(VIDActivitySetUserName name) {
        this.name = name;
    }

    @Override
    public final void a(b_2 unifiedNativeAd) {
        // If the screen is already destroyed, the ad goes back through a() and nothing is
        // attached.
        if (name.isDestroyed()) {
            unifiedNativeAd.a();
            return;
        }
        NativeAdView nativeAdView = (NativeAdView)name.getLayoutInflater().inflate(R.layout.nativead_layout, null);
        // The activity binds the ad's assets before the view goes into adContainer.
        name.populateNativeAdView(unifiedNativeAd, nativeAdView);
        name.adContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps only the newest ad.
        name.adContainer.removeAllViews();
        name.adContainer.addView(nativeAdView);
    }
}
