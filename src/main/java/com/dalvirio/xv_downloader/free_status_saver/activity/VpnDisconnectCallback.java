/*
 * Handles the VPN state result that the thank-you screen requests on back; when the state is
 * CONNECTED it stops the VPN with reason "m_ui", and query failures are ignored.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

public final class VpnDisconnectCallback implements Callback {


    @Override
    public final void failure(VpnException vpnException) {
    }


    @Override
    public final void success(Object state) {
        if (((VPNState) state) == VPNState.CONNECTED) {
            UnifiedSDK.getInstance().getVPN().stop("m_ui", new NoOpCompletableCallback());
        }
    }
}
