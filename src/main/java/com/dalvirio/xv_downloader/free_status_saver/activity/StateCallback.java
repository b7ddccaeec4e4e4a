/*
 * Callback for UnifiedSDK.getVpnState: on failure it reads the exception message, and on success
 * it casts the result to VPNState and reads its ordinal, discarding both values.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

public final class StateCallback implements Callback {

    @Override
    public final void failure(VpnException vpnException) {
        vpnException.getMessage();
    }

    @Override
    public final void success(Object result) {
        ((VPNState) result).ordinal();
    }
}
