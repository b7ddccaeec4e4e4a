/*
 * Observes UnifiedSDK VPN events, registered from the base VPN activity's onStart. It ignores
 * errors and reacts to each state change by querying the SDK through StateCallback.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

public final class VpnStateObserver implements VpnStateListener {

    @Override
    public final void vpnError(VpnException vpnException) {

    }

    @Override
    public final void vpnStateChanged(VPNState vpnState) {
        // Query the current VPN state on every state change.
        UnifiedSDK.getVpnState(new StateCallback());
    }
}
