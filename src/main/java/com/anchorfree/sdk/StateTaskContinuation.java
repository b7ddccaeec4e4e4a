/*
 * Routes a finished task by kind. Kind 0 hands the stored VPNState array to
 * CarrierVPN.continueWithState; any other kind calls SingleConnectionProbe.onProbeCompleted on the
 * stored probe.
 */
package com.anchorfree.sdk;

import com.anchorfree.bolts.Continuation;
import com.anchorfree.bolts.Task;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

public final class StateTaskContinuation implements Continuation {


    public final int kind;
    /**
     * A VPNState[] for kind 0, a SingleConnectionProbe otherwise; cast in then.
     */
    public final Object target;

    public StateTaskContinuation(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return CarrierVPN.continueWithState((VPNState[]) target, task);

            default:
                return SingleConnectionProbe.onProbeCompleted((SingleConnectionProbe) target, task);
        }
    }
}
