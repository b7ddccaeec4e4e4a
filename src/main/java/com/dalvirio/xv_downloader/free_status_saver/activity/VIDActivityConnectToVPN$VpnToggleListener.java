package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.view.View;

/**
 * The connect screen's connect icon: it connects, or stops a connected VPN.
 */
public abstract class VIDActivityConnectToVPN$VpnToggleListener implements View.OnClickListener {
    public final VIDActivityConnectToVPN outer;

    public VIDActivityConnectToVPN$VpnToggleListener(VIDActivityConnectToVPN outer) {
        this.outer = outer;
    }
}
