/*
 * Stand-in for the VPN SDK (no VPN backend or tunnel can be had here): login, the country list
 * (stubs/com/anchorfree/sdk/countries.json) and start/stop, with results and state changes posted on
 * the main looper to the listeners the app registers.
 */
package com.anchorfree.sdk;

public final class OpenVpnTransportConfig extends TransportConfig {
    private OpenVpnTransportConfig(String name) {
        super(name);
    }

    public static OpenVpnTransportConfig tcp() {
        return new OpenVpnTransportConfig("openvpn_tcp");
    }

    public static OpenVpnTransportConfig udp() {
        return new OpenVpnTransportConfig("openvpn_udp");
    }
}
