/*
 * Runnable that scheduleShowAd posts after timeoutMs to load the next interstitial. It re-checks
 * the Admob gate when it runs rather than when it was scheduled. The loaded ad reaches
 * InterstitialAdManager.interstitialAd through InterstitialLoadCallback.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import android.app.Activity;

public final class DelayedInterstitialLoader implements Runnable {
    public final Activity activity;

    public DelayedInterstitialLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // getInstance rebinds the manager's context to this activity, so the load below uses it.
        InterstitialAdManager manager = InterstitialAdManager.getInstance(activity);
        if ( manager.appAdShowStatus == 1
                && manager.adPlatform.equalsIgnoreCase("Admob")
                && manager.adShowStatus == 1
                && !manager.interstitialId.isEmpty()) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            InterstitialAd.load(manager.context,manager.interstitialId ,adRequest, new InterstitialLoadCallback());
        }
    }
}
