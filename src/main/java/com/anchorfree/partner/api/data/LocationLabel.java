package com.anchorfree.partner.api.data;

import t7.b_2;

/**
 * Unlike Location, these fields have no defaults, so any getter may return null.
 */
public class LocationLabel {
    @b_2("subdivision")
    private String subdivision;
    @b_2("city")
    private String city;
    @b_2("country")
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
