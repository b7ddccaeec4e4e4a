/*
 * Gson model of a location's labels: subdivision, city and country strings, each left null when
 * its key is missing from the JSON.
 */
package com.anchorfree.partner.api.data;

import com.google.gson.annotations.SerializedName;

public class LocationLabel {
    @SerializedName("subdivision")
    private String subdivision;
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;

    public LocationLabel() {
    }

    public String getSubdivision() {
        return subdivision;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }
}
