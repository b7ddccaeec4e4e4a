/*
 * Completion handler for a VPN disconnect started by DisconnectTask: on success it switches
 * outer.connectImage, reached through host.parent, to the vpn_off drawable, and an error leaves
 * the image as it was.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

public final class VpnOffCallback implements CompletableCallback {

    public final VIDActivityConnectToVPN.VpnToggleListener.DisconnectTask host;

    public VpnOffCallback(VIDActivityConnectToVPN.VpnToggleListener.DisconnectTask host) {

        this.host = host;
    }

    @Override
    public void complete() {

        host.parent.outer.connectImage.setImageResource(R.drawable.vpn_off);
    }

    @Override
    public void error(VpnException e) {

        // The error is ignored.
    }
}
