/*
 * Gson model of the per-placement ad ids. Only the first banner, interstitial and native ids and
 * the app-open id have getters, so bnr2, intr2 and ntv2 are parsed but never read.
 * InterstitialAdManager.loadConfig copies the exposed values into its own fields.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

public final class AdIdsConfig {
    /**
     * Kept as an Integer so that a missing key gives null, which loadConfig turns into 0 and so
     * disables every ad gate.
     */
    @SerializedName("ad_show_status")
    private Integer adShowStatus;

    @SerializedName("app_id")
    private String appId;

    @SerializedName("bnr1")
    private String banner1Id;

    @SerializedName("bnr2")
    private String banner2Id;

    @SerializedName("intr1")
    private String interstitial1Id;

    @SerializedName("intr2")
    private String interstitial2Id;

    @SerializedName("ntv1")
    private String native1Id;

    @SerializedName("ntv2")
    private String native2Id;

    @SerializedName("app_open1")
    private String appOpenId;

    public final Integer getAdShowStatus() {
        return this.adShowStatus;
    }

    public final String getAppOpenId() {
        return this.appOpenId;
    }

    public final String getBanner1Id() {
        return this.banner1Id;
    }

    public final String getInterstitial1Id() {
        return this.interstitial1Id;
    }

    public final String getNative1Id() {
        return this.native1Id;
    }
}
