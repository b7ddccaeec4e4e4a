/*
 * Last step of showAdOnFrequency: once any pre-ad dialog has closed, it shows the shared static
 * interstitial on the stored activity.
 */
package app.ads;

import android.app.Activity;

public final class FrequencyShowCallback implements InterstitialAdManager.AdActionCallback {
    public final Activity activity;

    public FrequencyShowCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFinished() {
        InterstitialAdManager.interstitialAd.show(activity);
    }
}
