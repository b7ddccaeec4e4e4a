/*
 * Gson model of the app_config section. Its primitive fields default to 0 when the key is missing,
 * so a sparse response turns off the pre-ad dialog and the Admob gates. appStatus and counterInner
 * have no getters.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

public final class AppConfig {
    @SerializedName("app_status")
    private String appStatus;

    @SerializedName("policy_link")
    private String policyLink;

    @SerializedName("ad_plateform")
    private String adPlatform;

    @SerializedName("app_ad_show_status")
    private int adShowStatus;

    @SerializedName("counter_main")
    private int counterMain;

    @SerializedName("counter_inner")
    private int counterInner;

    /**
     * Value is copied into InterstitialAdManager.appOpenStart.
     */
    @SerializedName("app_open_start")
    private int appOpenStart;

    /**
     * Becomes InterstitialAdManager.timeoutMs, which is passed to postDelayed and so is read as
     * milliseconds before the next interstitial load.
     */
    @SerializedName("app_amDelay")
    private long amDelay;

    @SerializedName("app_dialogBeforeAdShow")
    private int dialogBeforeAdShow;

    public final String getAdPlatform() {
        return this.adPlatform;
    }

    public final int getAdShowStatus() {
        return this.adShowStatus;
    }

    public final int getAppOpenStart() {
        return this.appOpenStart;
    }

    public final long getAmDelay() {
        return this.amDelay;
    }

    public final int getDialogBeforeAdShow() {
        return this.dialogBeforeAdShow;
    }

    public final int getCounterMain() {
        return this.counterMain;
    }

    public final String getPolicyLink() {
        return this.policyLink;
    }
}
