/*
 * Routes a finished task plus one captured argument by kind and returns whatever the chosen method
 * returns. Kind 0 calls CarrierVPN.continueConnect with a SessionConfig; any other kind calls
 * CarrierBackend.continueWithCallback with a Callback.
 */
package com.anchorfree.sdk;

import com.anchorfree.bolts.Continuation;
import com.anchorfree.bolts.Task;
import com.anchorfree.vpnsdk.callbacks.Callback;

public final class SessionTaskContinuation implements Continuation {
    public final int kind;
    public final Object target;
    /**
     * SessionConfig for kind 0, Callback otherwise.
     */
    public final Object argument;

    public SessionTaskContinuation(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return CarrierVPN.continueConnect((CarrierVPN) target, (SessionConfig) argument, task);

            default:
                return CarrierBackend.continueWithCallback((CarrierBackend) target, (Callback) argument, task);

        }
    }

}
