/*
 * Stand-in for the VPN SDK (no VPN backend or tunnel can be had here): login, the country list
 * (stubs/com/anchorfree/sdk/countries.json) and start/stop, with results and state changes posted on
 * the main looper to the listeners the app registers.
 */
package com.anchorfree.partner.api.auth;

public final class AuthMethod {
    private AuthMethod() { }

    public static AuthMethod anonymous() {
        return new AuthMethod();
    }
}
