/*
 * Stand-in for the VPN SDK (no VPN backend or tunnel can be had here): login, the country list
 * (stubs/com/anchorfree/sdk/countries.json) and start/stop, with results and state changes posted on
 * the main looper to the listeners the app registers.
 */
package com.anchorfree.partner.api.response;

import com.anchorfree.partner.api.data.Country;

import java.util.List;

public final class AvailableCountries {
    private List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }
}
