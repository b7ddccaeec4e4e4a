/*
 * Load callback for app-open ads. A successful load stores the ad, records its arrival time and
 * immediately tries to show it with the same splash listener. A failed load completes the splash
 * directly, so the splash never waits on an ad that will not arrive.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySplash;
import com.dalvirio.xv_downloader.free_status_saver.adspojo.AppOpenManager;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager appOpenManager;
    public final VIDActivitySplash.SplashCallback splashListener;

    public AppOpenLoadCallback(AppOpenManager appOpenManager, VIDActivitySplash.SplashCallback splashListener) {
        this.appOpenManager = appOpenManager;
        this.splashListener = splashListener;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        appOpenManager.appOpenAd = ad;
        // Arrival time in epoch milliseconds, from Date.getTime().
        appOpenManager.loadTime = new Date().getTime();
        appOpenManager.showAdIfAvailable(splashListener);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        splashListener.onComplete();
    }
}
