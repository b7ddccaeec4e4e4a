/*
 * Routes a finished task plus one captured argument to a static continuation chosen by kind. Kind
 * 0 calls RouterProvider.continueWithSessionConfig with a SessionConfig; any other kind calls
 * SwitchableCredentialsSource.continueWithExtras with a Bundle.
 */
package com.anchorfree.sdk;

import android.os.Bundle;

import com.anchorfree.bolts.Continuation;
import com.anchorfree.bolts.Task;
import com.anchorfree.vpnsdk.switcher.SwitchableCredentialsSource;

public final class RouterTaskContinuation implements Continuation {

    public final int kind;
    /**
     * A RouterProvider for kind 0 but a String for other kinds; cast only when then runs.
     */
    public final Object owner;
    public final Object argument;


    public RouterTaskContinuation(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public Object then(Task task) {

        switch (kind) {
            case 0:
                return RouterProvider.continueWithSessionConfig((RouterProvider) owner, (SessionConfig) argument, task);

            default:
                return SwitchableCredentialsSource.continueWithExtras((String) owner, (Bundle) argument, task);
        }
    }
}
