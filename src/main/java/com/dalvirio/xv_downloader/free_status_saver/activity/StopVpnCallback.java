/*
 * Callback for a VPN state query that stops the tunnel, with reason m_ui and a VpnDialogCallback,
 * only when the reported state is CONNECTED.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import androidx.annotation.NonNull;

import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

public final class StopVpnCallback implements Callback<VPNState> {
  @Override
  public void success(@NonNull VPNState state) {
    if (state == VPNState.CONNECTED) {
      UnifiedSDK.getInstance().getVPN().stop("m_ui", new VpnDialogCallback());
    }
  }

  /**
   * A failed state query is ignored, so no stop is attempted.
   */
  @Override
  public void failure(@NonNull VpnException e) {
  }
}
