/*
 * Gson model of a response whose "locations" array becomes a list of Location, null if absent.
 */
package com.anchorfree.partner.api.data;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AvailableLocations {
    @SerializedName("locations")
    private List<Location> locations;

    public AvailableLocations() {
    }

    public List<Location> getLocations() {
        return this.locations;
    }
}
