package com.dalvirio.xv_downloader.free_status_saver.activity;

import com.anchorfree.partner.api.response.User;
import com.anchorfree.vpnsdk.callbacks.Callback;

import download.VpnConnectCallback;

/**
 * The login step of VIDActivityBaseConnectVPN.connectToVPN: it holds the activity and the caller's
 * callback for the prepare, countries and start steps that follow it.
 */
public abstract class VIDActivityBaseConnectVPN$ConnectTask implements Callback<User> {
    public final VIDActivityBaseConnectVPN outer;
    public final VpnConnectCallback listener;

    public VIDActivityBaseConnectVPN$ConnectTask(VIDActivityBaseConnectVPN outer, VpnConnectCallback listener) {
        this.outer = outer;
        this.listener = listener;
    }
}
