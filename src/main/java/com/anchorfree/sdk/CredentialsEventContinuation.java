/*
 * Routes a finished task, together with one captured argument, to one of two static handlers. Kind
 * 0 calls CarrierBackend.onCredentialsLoaded with a CredentialsRequest; any other kind calls
 * Telemetry.continueErrorEvent with a VpnErrorEvent.
 */
package com.anchorfree.sdk;

import com.anchorfree.bolts.Continuation;
import com.anchorfree.bolts.Task;
import com.anchorfree.partner.api.data.CredentialsRequest;

public final class CredentialsEventContinuation implements Continuation {

    public final int kind;
    public final Object target;
    /**
     * CredentialsRequest when kind is 0, VpnErrorEvent otherwise; stored untyped and cast in then.
     */
    public final Object argument;

    public CredentialsEventContinuation(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return CarrierBackend.onCredentialsLoaded((CarrierBackend) target, (CredentialsRequest) argument, task);

            default:
                return Telemetry.continueErrorEvent((Telemetry) target, (VpnErrorEvent) argument, task);
        }
    }
}
