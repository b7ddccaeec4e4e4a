/*
 * Completion handler for a VPN start, reaching through the CountriesCallback chain for its
 * targets. On success it starts VpnStateService through the object at
 * prepareCallback.listener.outer and then calls onConnected.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.content.Intent;

import com.dalvirio.xv_downloader.free_status_saver.VpnStateService;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

public final class VpnStartCallback implements CompletableCallback {
    public final CountriesCallback owner;

    public VpnStartCallback(CountriesCallback connectCallback) {
        this.owner = connectCallback;
    }

    @Override
    public final void complete() {
        // The service start is requested before onConnected, so it is already under way when
        // listeners react.
        this.owner.prepareCallback.listener.outer.startService(new Intent(this.owner.prepareCallback.listener.outer.mActivity, VpnStateService.class));
        this.owner.prepareCallback.listener.listener.onConnected();
    }

    @Override
    public final void error(VpnException vpnException) {
        // onConnected runs on failure too, so the connect flow still goes on after a failed start.
        this.owner.prepareCallback.listener.listener.onConnected();
    }
}
