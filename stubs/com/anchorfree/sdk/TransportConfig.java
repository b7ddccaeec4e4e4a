/*
 * Stand-in for the VPN SDK (no VPN backend or tunnel can be had here): login, the country list
 * (stubs/com/anchorfree/sdk/countries.json) and start/stop, with results and state changes posted on
 * the main looper to the listeners the app registers.
 */
package com.anchorfree.sdk;

public class TransportConfig {
    private final String name;

    protected TransportConfig(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
