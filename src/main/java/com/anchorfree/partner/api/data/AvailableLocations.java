package com.anchorfree.partner.api.data;

import java.util.List;

import t7.b_2;

public class AvailableLocations {
    @b_2("locations")
    private List<Location> locations;

    public AvailableLocations() {
    }

    /**
     * Returns null unless the field has been set, because the constructor leaves it unset.
     */
    public List<Location> getLocations() {
        return this.locations;
    }
}
