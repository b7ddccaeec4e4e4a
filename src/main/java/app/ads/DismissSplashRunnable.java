package app.ads;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySplash;

public final class DismissSplashRunnable implements Runnable {
    public final SplashAdListener splashListener;

    public DismissSplashRunnable(SplashAdListener splashListener) {
        this.splashListener = splashListener;
    }

    /**
     * splashListener must be a VIDActivitySplash.SplashAdCallback, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void run() {
        ((VIDActivitySplash.SplashAdCallback) splashListener).onAdFinished();
    }
}
