package app.ads;

import com.google.gson.annotations.SerializedName;

/**
 * The "place_ids" section: the ad unit ids of the ad platform.
 */
public final class PlaceIds {
    @SerializedName("admob")
    private AdIdsConfig adIds;

    public final AdIdsConfig getAdIds() {
        return this.adIds;
    }
}
