/*
 * Routes a finished task to one of two static completion handlers by kind, each given the stored
 * target cast to its class. Kind 0 calls CarrierVPN.onTaskCompleted and any other kind calls
 * SdkNetworkLayerSource.DelegateNetworkLayer.onNetworkTaskCompleted.
 */
package com.anchorfree.sdk;

import com.anchorfree.bolts.Continuation;
import com.anchorfree.bolts.Task;

public final class VpnTaskContinuation implements Continuation {

    public final int kind;
    public final Object target;

    public VpnTaskContinuation(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return CarrierVPN.onTaskCompleted((CarrierVPN) target, task);

            default:
                return SdkNetworkLayerSource.DelegateNetworkLayer
                        .onNetworkTaskCompleted((SdkNetworkLayerSource.DelegateNetworkLayer) target, task);
        }
    }
}
