package com.anchorfree.partner.api.data;

import t7.b_2;

public class Location {
    @b_2("name")
    private String name = "";
    @b_2("description")
    private String description = "";
    @b_2("status")
    private String status = "OK";
    @b_2("labels")
    private LocationLabel labels = new LocationLabel();

    /**
     * A shared instance with the defaults: empty name and description, status "OK", and labels
     * whose fields are null. No setters are shown, so it keeps these values.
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
