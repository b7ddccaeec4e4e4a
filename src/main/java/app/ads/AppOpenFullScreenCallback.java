package app.ads;

import com.dalvirio.xv_downloader.free_status_saver.adspojo.AppOpenManager;

import java.util.Objects;

public final class AppOpenFullScreenCallback extends u8.d_2 {
    public final AppOpenManager appOpenManager;

    public AppOpenFullScreenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    /**
     * Clearing the ad and resetting isAdShowing before loadAd lets the next loaded ad be shown.
     */
    @Override
    public final void d() {
        // Reset the appOpenAd and load the next one
        appOpenManager.appOpenAd = null;
        AppOpenManager.isAdShowing = false;
        appOpenManager.loadAd();
    }

    @Override
    public final void e(w4.a_2 adError) {
        // isAdShowing is left unchanged on this path.
        Objects.toString(adError);
    }

    @Override
    public final void f() {
        // Mark the ad as showing
        AppOpenManager.isAdShowing = true;
    }
}
