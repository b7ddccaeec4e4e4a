/*
 * Finishes the VPN start that VpnConnectCallback began. On success it starts VpnStateService,
 * shows the vpn_on image and hides the skip text; on error it dismisses the progress dialog. In
 * both cases the next button is shown only when the stored VPN button setting is 1.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.content.Intent;
import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.VpnStateService;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

import app.download.PreferencesStore;

public final class VpnOnCallback implements CompletableCallback {

    public final VpnConnectCallback host;

    public VpnOnCallback(VpnConnectCallback host) {

        this.host = host;
    }

    @Override
    public void complete() {

        // The state service is started only after the session start reports completion.
        host.activity.outer.startService(new Intent(host.activity.outer, VpnStateService.class));
        host.activity.outer.connectImage.setImageResource(R.drawable.vpn_on);
        host.activity.outer.skipText.setVisibility(View.GONE);
        if (PreferencesStore.getInstance(host.activity.outer.activity).getVpnButton() == 1) {
            host.activity.outer.nextButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void error(VpnException e) {

        // Only this error path dismisses progressDialog here; complete leaves it as it is.
        host.activity.outer.progressDialog.dismiss();
        if (PreferencesStore.getInstance(host.activity.outer.activity).getVpnButton() == 1) {
            host.activity.outer.nextButton.setVisibility(View.VISIBLE);
        }
    }
}
