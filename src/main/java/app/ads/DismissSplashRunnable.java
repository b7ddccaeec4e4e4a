/*
 * Wraps SplashCallback.onComplete as a Runnable, so that finishing the splash can be posted or
 * delayed on a Handler.
 */
package app.ads;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySplash;

public final class DismissSplashRunnable implements Runnable {
    public final VIDActivitySplash.SplashCallback splashListener;

    public DismissSplashRunnable(VIDActivitySplash.SplashCallback splashListener) {
        this.splashListener = splashListener;
    }

    @Override
    public final void run() {
        splashListener.onComplete();
    }
}
