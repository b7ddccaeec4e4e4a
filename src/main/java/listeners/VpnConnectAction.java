package listeners;

import android.content.Intent;

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityConnectVPNDialog;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityGetStart;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySetUserName;

/**
 * After the connect prompt's VPN is on and the interstitial is done: the next screen opens as the
 * splash's dashboard route picks it, and the prompt closes.
 */
public final class VpnConnectAction implements AdActionCallback {
    public final VIDActivityConnectVPNDialog activity;

    public VpnConnectAction(VIDActivityConnectVPNDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFinished() {
        Class<?> next = InterstitialAdManager.getInstance(activity).delayAmount >= 1 ? VIDActivitySetUserName.class : VIDActivityGetStart.class;
        activity.startActivity(new Intent(activity, next));
        activity.connectDialog.dismiss();
    }
}
