/*
 * Serves as both a UCR tracker listener and an Action, using the same two fields differently in
 * each role. onEventTracked forwards the tracked Bundle to Telemetry with target as a String. run
 * passes target as an IVpnControlService to RemoteVpn, so only one role suits the values stored.
 */
package com.anchorfree.sdk;

import android.os.Bundle;
import android.os.RemoteException;

import com.anchorfree.ucr.UCRTracker;
import com.anchorfree.vpnsdk.callbacks.Action;
import com.anchorfree.vpnsdk.userprocess.RemoteVpn;
import com.anchorfree.vpnsdk.vpnservice.IVpnControlService;

public final class TrackerAction implements UCRTracker.TrackerListener, Action {

    public final Object target;
    public final Object owner;

    public TrackerAction(Object owner, Object target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onEventTracked(Bundle bundle) {
        Telemetry.onUcrEventTracked((Telemetry) owner, (String) target, bundle);
    }

    @Override
    public void run() throws RemoteException {
        RemoteVpn.onControlServiceReady((RemoteVpn) owner, (IVpnControlService) target);
    }
}
