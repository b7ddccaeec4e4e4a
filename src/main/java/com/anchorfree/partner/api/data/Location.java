/*
 * Gson model of one location entry; when keys are absent the defaults give an empty name and
 * description, status "OK" and an empty label object.
 */
package com.anchorfree.partner.api.data;

import com.google.gson.annotations.SerializedName;

public class Location {
    @SerializedName("name")
    private String name = "";
    @SerializedName("description")
    private String description = "";
    @SerializedName("status")
    private String status = "OK";
    @SerializedName("labels")
    private LocationLabel labels = new LocationLabel();

    /**
     * Default-constructed instance: empty name and description, status "OK", empty labels.
     */
    public static final Location OPTIMAL = new Location();

    public String getName() {
        return this.name;
    }

    public String getStatus() {
        return status;
    }

    public LocationLabel getLabels() {
        return labels;
    }

    public String getDescription() {
        return description;
    }

}
