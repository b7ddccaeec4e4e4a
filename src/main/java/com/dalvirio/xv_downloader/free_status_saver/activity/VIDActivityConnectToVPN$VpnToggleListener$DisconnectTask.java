package com.dalvirio.xv_downloader.free_status_saver.activity;

import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

/**
 * The toggle's state query, which decides between connecting and stopping.
 */
public abstract class VIDActivityConnectToVPN$VpnToggleListener$DisconnectTask implements Callback<VPNState> {
    public final VIDActivityConnectToVPN$VpnToggleListener parent;

    public VIDActivityConnectToVPN$VpnToggleListener$DisconnectTask(VIDActivityConnectToVPN$VpnToggleListener parent) {
        this.parent = parent;
    }
}
