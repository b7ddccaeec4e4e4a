/*
 * Records each interstitial load result in InterstitialAdManager's static interstitialAd. A loaded
 * ad replaces it and a failure sets it to null, so the show methods skip showing until another
 * load succeeds.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.toString();
        InterstitialAdManager.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        InterstitialAdManager.interstitialAd = ad;
    }

}
