/*
 * Routes a finished task to one of two static handlers chosen by the kind fixed at construction.
 * The stored target is passed along, cast to the type that handler expects.
 */
package com.anchorfree.sdk;

import com.anchorfree.bolts.Continuation;
import com.anchorfree.bolts.Task;
import com.anchorfree.vpnsdk.vpnservice.IRemoteCompletableCallback;
import com.anchorfree.vpnsdk.vpnservice.ServiceControl;

public final class BackendTaskContinuation implements Continuation {

    public final int kind;
    public final Object target;

    public BackendTaskContinuation(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object then(Task task) {
        // Only 0 is special. Any other kind, for example 1 or 7, falls to the
        // ServiceControl.notifyRemoteCallback branch.
        switch (kind) {
            case 0:
                return CarrierBackend.onBackendTaskCompleted((CarrierBackend) target, task);

            default:
                return ServiceControl.notifyRemoteCallback((IRemoteCompletableCallback) target, task);
        }
    }
}
