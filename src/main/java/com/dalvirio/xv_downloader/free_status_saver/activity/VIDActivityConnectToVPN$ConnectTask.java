package com.dalvirio.xv_downloader.free_status_saver.activity;

import com.anchorfree.vpnsdk.callbacks.Callback;

/**
 * The connect screen's login check, which goes on to the country list and the connect.
 */
public abstract class VIDActivityConnectToVPN$ConnectTask implements Callback<Boolean> {
    public final VIDActivityConnectToVPN outer;

    public VIDActivityConnectToVPN$ConnectTask(VIDActivityConnectToVPN outer) {
        this.outer = outer;
    }
}
