/*
 * Process-wide holder of the remote ad configuration, which also drives interstitial display.
 * loadConfig flattens an AdConfigResponse into public fields and copies the VPN values into shared
 * preferences. The boolean gates then require appAdShowStatus 1, platform "Admob" and adShowStatus
 * 1. showInterstitial and showAdOnFrequency count their calls and show the static interstitialAd
 * on every Nth eligible call, optionally behind a two-second dialog. On dismissal they schedule
 * DelayedInterstitialLoader to load the next ad after timeoutMs. InterstitialLoadCallback fills
 * interstitialAd, so nothing shows until a load has succeeded.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import app.download.PreferencesStore;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.List;

public final class InterstitialAdManager {
    /**
     * Created lazily by getInstance; every caller shares this one object and its counters.
     */
    public static InterstitialAdManager instance = null;

    /**
     * Replaced on each getInstance call, so it holds the most recent context passed in. loadConfig
     * uses it for preferences and showAdThen uses it for the dialog.
     */
    public Context context;


    public List<String> placeIds;
    public String vpnUrl;
    public String vpnKey;
    public int vpnStatus;
    public int vpnButton;
    public int vpnCloseButton;

    /**
     * Both counters start at -1. The first eligible call raises one to 0, and 0 modulo any N is 0,
     * so the first eligible call shows an ad.
     */
    public int showCounter = -1;
    public int loadCounter = -1;
    public String appId = "";
    public String adPlatform = "";
    public int appAdShowStatus = 0;
    public int appOpenStart = 0;
    public int counterMain = 0;
    public int dialogBeforeAdShow = 0;
    public int adShowStatus = 0;
    public String bannerId1 = "";
    public String interstitialId = "";
    public String nativeId1 = "";
    public String appOpenId = "";
    public boolean adEnabled = false;
    public boolean rewardReady = false;
    public int frequency = 0;
    /**
     * Delay before the next interstitial load, copied from app_amDelay and passed to postDelayed
     * as milliseconds.
     */
    public long timeoutMs;
    public int delayAmount = 0;
    public AdConfigResponse config;
    /**
     * Static so that the load callback, both show callbacks and both show methods share one ad.
     * Null means no ad is loaded or the last one was consumed.
     */
    public static InterstitialAd interstitialAd;

    /**
     * The pending reload and the handler it was posted to, kept so that scheduleShowAd can cancel
     * the reload before posting a new one.
     */
    public DelayedInterstitialLoader timeoutRunnable;
    public Handler handler;

    /**
     * Each of the three sections is copied only when present. An absent section leaves its group
     * of fields at their previous values, which on the first call are the field initializers.
     */
    public final void loadConfig(AdConfigResponse configParam) {
        this.config = configParam;
        // The handler is created even when configParam is null.
        this.handler = new Handler();

        if (this.config != null && this.config.getAppConfig() != null) {
            AppConfig appConf = this.config.getAppConfig();
            this.appId = appConf.getPolicyLink();
            this.adPlatform = appConf.getAdPlatform();
            this.appAdShowStatus = appConf.getAdShowStatus();
            this.appOpenStart = appConf.getAppOpenStart();
            this.counterMain = appConf.getCounterMain();
            this.dialogBeforeAdShow = appConf.getDialogBeforeAdShow();
            this.timeoutMs = appConf.getAmDelay();
        }

        if (this.config != null && this.config.getPlaceIds() != null && this.config.getPlaceIds().getAdIds() != null) {
            AdIdsConfig adIds = this.config.getPlaceIds().getAdIds();
            // Unboxes the Integer from AdIdsConfig into an int field; a missing key keeps 0.
            this.adShowStatus = adIds.getAdShowStatus() != null ? adIds.getAdShowStatus() : 0;
            this.bannerId1 = adIds.getBanner1Id();
            this.interstitialId = adIds.getInterstitial1Id();
            this.nativeId1 = adIds.getNative1Id();
            this.appOpenId = adIds.getAppOpenId();
        }

        if (this.config != null && this.config.getOtherConfig() != null) {
            OtherConfig otherConf = this.config.getOtherConfig();
            this.adEnabled = otherConf.isAdEnabled();
            this.rewardReady = otherConf.isRewardReady();
            this.frequency = otherConf.getFrequency();
            this.delayAmount = otherConf.getDelayAmount();
            this.vpnStatus = otherConf.getVpnStatus();
            this.vpnButton = otherConf.getVpnButton();
            this.vpnCloseButton = otherConf.getVpnCloseButton();
            this.vpnUrl = otherConf.getVpnUrl();
            this.vpnKey = otherConf.getVpnKey();
            this.placeIds = otherConf.getPlaceIds();

            // apply() writes in the background. The same values also stay in the vpn fields for
            // reads within this process.
            SharedPreferences.Editor urlEditor = PreferencesStore.getInstance(context).prefs.edit();
            urlEditor.putString("VPN_URL", this.vpnUrl);
            urlEditor.apply();
            SharedPreferences.Editor keyEditor = PreferencesStore.getInstance(context).prefs.edit();
            keyEditor.putString("VPN_KEY", this.vpnKey);
            keyEditor.apply();
            SharedPreferences.Editor statusEditor = PreferencesStore.getInstance(context).prefs.edit();
            statusEditor.putInt("VPN_STATUS", this.vpnStatus);
            statusEditor.apply();
            SharedPreferences.Editor buttonEditor = PreferencesStore.getInstance(context).prefs.edit();
            buttonEditor.putInt("VPN_BUTTON", this.vpnButton);
            buttonEditor.apply();
            SharedPreferences.Editor closeButtonEditor = PreferencesStore.getInstance(context).prefs.edit();
            closeButtonEditor.putInt("VPN_CLOSE_BUTTON", this.vpnCloseButton);
            closeButtonEditor.apply();
        }
    }

    /**
     * Runs the callback either at once or after a non-cancelable dialog has been visible for 2000
     * ms, when DismissDialogTask closes it and calls back. The show methods pass a callback that
     * displays the ad, so the dialog always comes first.
     */
    public final void showAdThen(final AdActionCallback callback) {
        if (dialogBeforeAdShow == 1) {
            Dialog dialog = new Dialog(context);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_showingad, null);
            dialog.setContentView(dialogView);
            dialog.setCancelable(false);
            dialog.show();
            new Handler().postDelayed(new DismissDialogTask(dialog, callback), 2000);
        } else {
            callback.onAdFinished();
        }
    }

    /**
     * Same gate DelayedInterstitialLoader checks before loading; it does not check whether an ad
     * is actually loaded.
     */
    public final boolean isInterstitialReady() {
        return appAdShowStatus == 1 && adPlatform.equalsIgnoreCase("Admob") && adShowStatus == 1 && !interstitialId.isEmpty();
    }

    public final boolean hasAppOpenId() {
        return adShowStatus == 1 && appAdShowStatus == 1 && appOpenId != null && !appOpenId.isEmpty() && adPlatform.equalsIgnoreCase("Admob");
    }

    /**
     * rewardReady comes from other_config; this method only combines it with the Admob gate.
     */
    public final boolean isRewardReady() {
        return appAdShowStatus == 1 && adPlatform.equalsIgnoreCase("Admob") && adShowStatus == 1 && rewardReady;
    }

    public final boolean isAdmobActive() {
        return appAdShowStatus == 1 && adPlatform.equalsIgnoreCase("Admob") && adShowStatus == 1;
    }

    /**
     * The caller's callback runs at once when no ad is shown; otherwise it runs from the dismissal
     * or show-failure callback below.
     */
    public final void showInterstitial(Activity activity, final AdActionCallback callback) {
        InterstitialAdManager manager = getInstance(activity);

        String interstitialIdValue = manager.interstitialId;
        int counter = manager.counterMain;

        boolean shouldShowAd = manager.appAdShowStatus == 1
                && manager.adPlatform.equalsIgnoreCase("Admob")
                && manager.adShowStatus == 1
                && !interstitialIdValue.isEmpty()
                && interstitialAd != null;

        // loadCounter only advances on eligible calls. With counterMain 3, eligible calls set it
        // to 0, 1, 2 and 3, so ads show on the first and fourth. counterMain 0 shows every time
        // and avoids a modulo by zero.
        if (shouldShowAd) {
            manager.loadCounter++;
            shouldShowAd = (counter == 0) || (manager.loadCounter % counter == 0);
        }

        if (shouldShowAd && interstitialAd != null) {
            final Activity finalActivity = activity;
            // The full-screen callback is set before showing. Dismissal clears the ad and schedules
            // a reload after timeoutMs; a failed show clears it without scheduling one.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    interstitialAd = null;
                    scheduleShowAd(InterstitialAdManager.this,finalActivity);
                    callback.onAdFinished();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    interstitialAd = null;
                    callback.onAdFinished();
                }
            });
            // InterstitialShowCallback calls interstitialAd.show once any pre-ad dialog has
            // closed.
            showAdThen(new InterstitialShowCallback(activity));
        } else {
            callback.onAdFinished();
        }
    }

    /**
     * Works like showInterstitial but also requires adEnabled. It counts with showCounter and the
     * other_config frequency instead of loadCounter and counterMain, so the two cadences are
     * tracked separately.
     */
    public final void showAdOnFrequency(Activity activity, final AdActionCallback callback) {
        InterstitialAdManager manager = getInstance(activity);

        String interstitialIdValue = manager.interstitialId;

        boolean shouldShowAd = manager.appAdShowStatus == 1
                && manager.adPlatform.equalsIgnoreCase("Admob")
                && manager.adShowStatus == 1
                && !interstitialIdValue.isEmpty()
                && interstitialAd != null
                && manager.adEnabled;

        // With frequency 2, eligible calls move showCounter to 0, 1, 2 and 3, showing on the first
        // and third.
        if (shouldShowAd) {
            manager.showCounter++;
            shouldShowAd = (manager.frequency == 0) || (manager.showCounter % manager.frequency == 0);
        }

        if (shouldShowAd && interstitialAd != null) {
            final Activity finalActivity = activity;
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    interstitialAd = null;
                    scheduleShowAd(InterstitialAdManager.this,finalActivity);
                    callback.onAdFinished();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    interstitialAd = null;
                    callback.onAdFinished();
                }
            });
            showAdThen(new FrequencyShowCallback(activity));
        } else {
            callback.onAdFinished();
        }
    }

    /**
     * Cancels any reload still pending in these fields, so at most one DelayedInterstitialLoader
     * is queued through them. It then posts a new one on a Handler bound to the calling thread's
     * Looper.
     */
    public static void scheduleShowAd(InterstitialAdManager manager, Activity activity) {
        if (manager.handler != null && manager.timeoutRunnable != null) {
            manager.handler.removeCallbacks(manager.timeoutRunnable);
        }
        manager.handler = new Handler();
        manager.timeoutRunnable = new DelayedInterstitialLoader(activity);
        manager.handler.postDelayed(manager.timeoutRunnable, manager.timeoutMs);
    }




    /**
     * Each call rebinds context to its argument, including the calls made with an Activity from
     * the show methods and from DelayedInterstitialLoader.
     */
    public static InterstitialAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        instance.context = context;
        return instance;
    }

    /**
     * Completion hook that the show methods call when their ad flow ends, whether or not an ad
     * appeared.
     */
    public interface AdActionCallback {
        void onAdFinished();
    }


}
