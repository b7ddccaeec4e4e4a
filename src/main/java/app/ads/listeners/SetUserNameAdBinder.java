/*
 * Shows a loaded native ad on the set-user-name screen. It inflates nativead_layout, then passes
 * the ad and the view to the screen's populateNativeAd to fill. It then makes adContainer visible
 * and puts the view into it in place of any earlier one.
 */
package app.ads.listeners;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySetUserName;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class SetUserNameAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final VIDActivitySetUserName name;

    public SetUserNameAdBinder(VIDActivitySetUserName name) {
        this.name = name;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        // If the screen is already destroyed, the ad goes back through destroy() and nothing is
        // attached.
        if (name.isDestroyed()) {
            unifiedNativeAd.destroy();
            return;
        }
        NativeAdView nativeAdView = (NativeAdView)name.getLayoutInflater().inflate(R.layout.nativead_layout, null);
        // Filling is left to the screen, and it finishes before the view is attached below.
        name.populateNativeAd(unifiedNativeAd, nativeAdView);
        name.adContainer.setVisibility(View.VISIBLE);
        // Clearing first leaves only this ad view in the container when the listener fires more
        // than once.
        name.adContainer.removeAllViews();
        name.adContainer.addView(nativeAdView);
    }
}
