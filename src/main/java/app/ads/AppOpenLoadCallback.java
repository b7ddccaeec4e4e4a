package app.ads;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySplash;
import com.dalvirio.xv_downloader.free_status_saver.adspojo.AppOpenManager;

import java.util.Date;
import java.util.Objects;

public final class AppOpenLoadCallback extends y4.a_2.a_3 {
    public final AppOpenManager appOpenManager;
    public final SplashAdListener splashListener;

    public AppOpenLoadCallback(AppOpenManager appOpenManager, SplashAdListener splashListener) {
        this.appOpenManager = appOpenManager;
        this.splashListener = splashListener;
    }

    @Override
    public final void c(Object ad) {
        // The load time is stamped on success, then showAdIfAvailable is called at once with the
        // same splash listener.
        appOpenManager.appOpenAd = (y4.a_2) ad;
        appOpenManager.loadTime = new Date().getTime();
        appOpenManager.showAdIfAvailable(splashListener);
    }

    @Override
    public final void b(w4.j_2 loadAdError) {
        // splashListener must be a VIDActivitySplash.SplashAdCallback; any other implementation
        // throws ClassCastException.
        Objects.toString(loadAdError);
        ((VIDActivitySplash.SplashAdCallback) splashListener).onAdFinished();
    }
}
