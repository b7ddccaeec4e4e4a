package com.dalvirio.xv_downloader.free_status_saver.activity;

import com.anchorfree.vpnsdk.callbacks.Callback;

/**
 * The connect screen's login step: on success it loads the country list for the screen.
 */
public abstract class VIDActivityConnectToVPN$CountriesTask implements Callback {
    public final VIDActivityConnectToVPN outer;

    public VIDActivityConnectToVPN$CountriesTask(VIDActivityConnectToVPN outer) {
        this.outer = outer;
    }
}
