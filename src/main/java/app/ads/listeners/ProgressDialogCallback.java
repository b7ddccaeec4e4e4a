/*
 * Interstitial load callback that publishes its result in the static
 * InterstitialAdManager.interstitialAd slot, which it shares with any other code reading that
 * field. It also closes the progress dialog it was given.
 */
package app.ads.listeners;

import android.app.ProgressDialog;

import app.ads.InterstitialAdManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class ProgressDialogCallback extends InterstitialAdLoadCallback {

    public final ProgressDialog dialog;

    public ProgressDialogCallback(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        adError.toString();
        // Failure clears the shared slot, so readers see null rather than an ad from an earlier
        // load.
        InterstitialAdManager.interstitialAd = null;
        dialog.dismiss();
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // Both paths dismiss the dialog.
        InterstitialAdManager.interstitialAd = interstitialAd;
        dialog.dismiss();
    }
}
