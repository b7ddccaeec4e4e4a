/*
 * Gson model of the ad-config response. The status and msg fields are parsed but have no getters.
 * The three nested sections go to InterstitialAdManager.loadConfig, which null-checks each one
 * before copying it.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

public final class AdConfigResponse {
    @SerializedName("status")
    private Boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("app_config")
    private AppConfig appConfig;

    @SerializedName("place_ids")
    private PlaceIds placeIds;

    @SerializedName("other_config")
    private OtherConfig otherConfig;

    public final AppConfig getAppConfig() {
        return this.appConfig;
    }

    public final OtherConfig getOtherConfig() {
        return this.otherConfig;
    }

    public final PlaceIds getPlaceIds() {
        return this.placeIds;
    }
}
