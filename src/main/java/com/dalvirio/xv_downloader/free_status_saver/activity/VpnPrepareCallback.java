/*
 * Receives whether VPN preparation succeeded, then asks the backend for its country list and
 * passes the prepared flag to CountriesCallback, which starts the session or reports a problem.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.widget.Toast;

import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

public final class VpnPrepareCallback implements Callback<Boolean> {
    public final VIDActivityBaseConnectVPN.ConnectTask listener;

    public VpnPrepareCallback(VIDActivityBaseConnectVPN.ConnectTask listener) {

        this.listener = listener;
    }

    @Override
    public void success(Boolean prepared) {

        UnifiedSDK.getInstance().getBackend().countries(new CountriesCallback(VpnPrepareCallback.this, prepared));
    }

    @Override
    public void failure(VpnException e) {

        // A preparation error signals onConnected before the toast, without requesting countries.
        listener.listener.onConnected();
        Toast.makeText(listener.outer.mActivity, "Problem while connecting to VPN", Toast.LENGTH_SHORT).show();
    }
}
