package app.ads.listeners;

import android.app.ProgressDialog;

import app.ads.InterstitialAdManager;

import f5.a_2;
import f5.b_2;

import w4.j_2;

public final class ProgressDialogCallback extends b_2 {

    public final ProgressDialog dialog;

    public ProgressDialogCallback(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void b(j_2 adError) {
        adError.toString();
        // No earlier interstitial stays stored after a failed load.
        InterstitialAdManager.interstitialAd = null;
        dialog.dismiss();
    }

    @Override
    public final void c(Object interstitialAd) {
        // The loaded object must be an a_2. Both paths dismiss the dialog.
        InterstitialAdManager.interstitialAd = (a_2) interstitialAd;
        dialog.dismiss();
    }
}
