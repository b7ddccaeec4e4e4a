/*
 * Stand-in for the VPN SDK (no VPN backend or tunnel can be had here): login, the country list
 * (stubs/com/anchorfree/sdk/countries.json) and start/stop, with results and state changes posted on
 * the main looper to the listeners the app registers.
 */
package com.anchorfree.partner.api.response;

public final class User {
    private final String accessToken;

    public User(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
