package app.ads;

import android.app.Activity;

public final class DelayedInterstitialLoader implements Runnable {
    public final Activity activity;

    public DelayedInterstitialLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance(activity);
        if ( manager.appAdShowStatus == 1
                && manager.adPlatform.equalsIgnoreCase("Admob")
                && manager.adShowStatus == 1
                && !manager.interstitialId.isEmpty()) {
            w4.e_2.a_2 builder = new w4.e_2.a_2();
            w4.e_2 adRequest = new w4.e_2(builder);
            f5.a_2.a(manager.context,manager.interstitialId ,adRequest, new InterstitialLoadCallback());
        }
    }
}
