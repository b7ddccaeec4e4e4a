/*
 * Holds the "other_config" values that Gson fills by the JSON key named in each @SerializedName;
 * the class sets nothing itself and only hands the values out through getters. A key missing from
 * the JSON leaves its field at the Java default: false for the two switches, 0 for the int
 * settings, and null for the strings and the list.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "other_config" section: ad switches, the onboarding length and the VPN settings.
 */
public final class OtherConfig {
    @SerializedName("ad_enabled")
    private boolean adEnabled;

    @SerializedName("reward_ready")
    private boolean rewardReady;

    @SerializedName("frequency")
    private int frequency;

    @SerializedName("delay_amount")
    private int delayAmount;

    @SerializedName("vpn_status")
    private int vpnStatus;

    @SerializedName("vpn_button")
    private int vpnButton;

    @SerializedName("vpn_close_button")
    private int vpnCloseButton;

    @SerializedName("vpn_url")
    private String vpnUrl;

    @SerializedName("vpn_key")
    private String vpnKey;

    /**
     * The JSON value under place_ids must be an array of strings for this field to deserialize.
     */
    @SerializedName("place_ids")
    private List<String> placeIds;

    public final boolean isAdEnabled() {
        return this.adEnabled;
    }

    public final boolean isRewardReady() {
        return this.rewardReady;
    }

    public final int getFrequency() {
        return this.frequency;
    }

    public final int getDelayAmount() {
        return this.delayAmount;
    }

    public final int getVpnStatus() {
        return this.vpnStatus;
    }

    public final int getVpnButton() {
        return this.vpnButton;
    }

    public final int getVpnCloseButton() {
        return this.vpnCloseButton;
    }

    public final String getVpnUrl() {
        return this.vpnUrl;
    }

    public final String getVpnKey() {
        return this.vpnKey;
    }

    /**
     * Returns the deserialized list itself, so a caller that changes it changes this config; the
     * result is null when place_ids was absent.
     */
    public final List<String> getPlaceIds() {
        return this.placeIds;
    }
}
