/*
 * Posted by showAdThen 2000 ms after the pre-ad dialog appears. It closes the dialog before
 * running the callback that shows the interstitial.
 */
package app.ads;

import android.app.Dialog;

public final class DismissDialogTask implements Runnable {
    public final Dialog dialog;
    public final InterstitialAdManager.AdActionCallback callback;

    public DismissDialogTask(Dialog dialog, InterstitialAdManager.AdActionCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        callback.onAdFinished();
    }
}
