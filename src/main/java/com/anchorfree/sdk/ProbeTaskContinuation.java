/*
 * Routes a finished task to one of three static handlers chosen by kind. Kind 0 calls
 * CarrierCnl.onCnlTaskCompleted, 1 calls PingProbe.onPingCompleted, and any other value calls
 * AFVpnService.notifyRemoteCallback with the target as an IRemoteCompletableCallback.
 */
package com.anchorfree.sdk;

import com.anchorfree.bolts.Continuation;
import com.anchorfree.bolts.Task;
import com.anchorfree.vpnsdk.network.probe.PingProbe;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.IRemoteCompletableCallback;

public final class ProbeTaskContinuation implements Continuation {

    public final int kind;
    public final Object target;

    public ProbeTaskContinuation(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object then(Task task) {
        // Values outside 0 and 1, including negatives, all take the callback branch.
        switch (kind) {
            case 0:
                return CarrierCnl.onCnlTaskCompleted((CarrierCnl) target, task);

            case 1:
                return PingProbe.onPingCompleted((PingProbe) target, task);

            default:
                return AFVpnService.notifyRemoteCallback((IRemoteCompletableCallback) target, task);
        }
    }
}
