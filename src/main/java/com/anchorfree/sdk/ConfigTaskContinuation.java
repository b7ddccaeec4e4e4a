/*
 * Routes a finished task to one of three static handlers by kind: 0 goes to RemoteConfigLoader, 1
 * to Telemetry, and any other value to ServiceControl. Each handler gets the stored target cast to
 * its own class.
 */
package com.anchorfree.sdk;

import com.anchorfree.bolts.Continuation;
import com.anchorfree.bolts.Task;
import com.anchorfree.vpnsdk.vpnservice.ServiceControl;

public final class ConfigTaskContinuation implements Continuation {

    public final int kind;
    public final Object target;

    public ConfigTaskContinuation(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object then(Task task) {
        // A kind of 2 or higher, or a negative one, takes the ServiceControl branch.
        switch (kind) {
            case 0:
                return RemoteConfigLoader.onConfigLoaded((RemoteConfigLoader) target, task);

            case 1:
                return Telemetry.onTelemetryTaskCompleted((Telemetry) target, task);

            default:
                return ServiceControl.onServiceTaskCompleted((ServiceControl) target, task);
        }
    }
}
