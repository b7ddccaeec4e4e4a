/*
 * Stand-in for the VPN SDK (no VPN backend or tunnel can be had here): login, the country list
 * (stubs/com/anchorfree/sdk/countries.json) and start/stop, with results and state changes posted on
 * the main looper to the listeners the app registers.
 */
package com.anchorfree.sdk;

import com.anchorfree.partner.api.data.Country;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

public final class VPN {
    private final Backend backend;

    VPN(Backend backend) {
        this.backend = backend;
    }

    /** Connects to the session's country, which must be one the backend lists. */
    public void start(SessionConfig session, CompletableCallback callback) {
        UnifiedSDK.post(() -> {
            if (!backend.isLoggedIn()) {
                callback.error(new VpnException("Not logged in"));
                return;
            }
            boolean known = false;
            for (Country country : Backend.readCountries().getCountries()) {
                known |= country.getCountry().equalsIgnoreCase(session.getVirtualLocation());
            }
            if (!known) {
                callback.error(new VpnException("Unknown location " + session.getVirtualLocation()));
                return;
            }
            UnifiedSDK.changeState(VPNState.CONNECTING_VPN);
            UnifiedSDK.changeState(VPNState.CONNECTED);
            UnifiedSDK.reportTraffic(0, 0);
            callback.complete();
        });
    }

    public void stop(String reason, CompletableCallback callback) {
        UnifiedSDK.post(() -> {
            UnifiedSDK.changeState(VPNState.IDLE);
            callback.complete();
        });
    }
}
