/*
 * Routes a finished task plus one captured argument to a static continuation chosen by kind. Kind
 * 0 calls CarrierVPN.continueWithSessionConfig with a SessionConfig; any other kind calls
 * CarrierBackend.continueCredentialsRequest with a CredentialsRequest.
 */
package com.anchorfree.sdk;

import com.anchorfree.bolts.Continuation;
import com.anchorfree.bolts.Task;
import com.anchorfree.partner.api.data.CredentialsRequest;

public final class CredentialsTaskContinuation implements Continuation {

    public final int kind;
    /**
     * CarrierVPN for kind 0, CarrierBackend otherwise. A mismatch surfaces as ClassCastException
     * only when then runs.
     */
    public final Object target;
    public final Object argument;

    public CredentialsTaskContinuation(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return CarrierVPN.continueWithSessionConfig((CarrierVPN) target, (SessionConfig) argument, task);

            default:
                return CarrierBackend
                        .continueCredentialsRequest((CarrierBackend) target, (CredentialsRequest) argument, task);
        }
    }
}
