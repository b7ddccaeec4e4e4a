/*
 * Full-screen callback for app-open ads. When the ad is dismissed, it clears the manager's ad,
 * lowers the static showing flag and starts loading a replacement. A failure to show does nothing,
 * so the ad reference and the flag are left as they were.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.dalvirio.xv_downloader.free_status_saver.adspojo.AppOpenManager;


public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenFullScreenCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Reset the appOpenAd and load the next one
        appOpenManager.appOpenAd = null;
        AppOpenManager.isAdShowing = false;
        appOpenManager.loadAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Mark the ad as showing
        AppOpenManager.isAdShowing = true;
    }
}
