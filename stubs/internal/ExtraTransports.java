/*
 * Stand-in for the VPN SDK (no VPN backend or tunnel can be had here): the two transports the app
 * offers beside Hydra, known here only by their names.
 */
package internal;

import com.anchorfree.sdk.TransportConfig;

public final class ExtraTransports {
    private ExtraTransports() {
    }

    public static TransportConfig primary() {
        return new Transport("openvpn_tcp");
    }

    public static TransportConfig secondary() {
        return new Transport("openvpn_udp");
    }

    private static final class Transport extends TransportConfig {
        Transport(String name) {
            super(name);
        }
    }
}
