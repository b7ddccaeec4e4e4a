/*
 * Carries six captured values to one of two static continuations chosen by kind. Kind 0 hands them
 * to HydraCredentialsSource.continueLoadCredentials and any other kind to
 * RemoteVpn.continueStartVpn, always with the task last. The generic fields are reused by
 * position, so each field's type depends on kind.
 */
package com.anchorfree.sdk;

import android.os.Bundle;

import com.anchorfree.bolts.Continuation;
import com.anchorfree.bolts.Task;
import com.anchorfree.partner.api.data.CallbackData;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.userprocess.RemoteVpn;
import com.anchorfree.vpnsdk.vpnservice.VpnParams;
import com.anchorfree.vpnsdk.vpnservice.credentials.AppPolicy;

public final class ConnectTaskContinuation implements Continuation {

    public final int kind;
    /**
     * HydraCredentialsSource for kind 0, RemoteVpn otherwise; always passed as the first argument.
     */
    public final Object owner;
    /**
     * SessionConfig for kind 0; CompletableCallback for other kinds.
     */
    public final Object session;
    /**
     * SwitcherStartConfig for kind 0; a String for other kinds.
     */
    public final Object config;
    /**
     * CallbackData for kind 0; a String for other kinds.
     */
    public final Object data;
    /**
     * VpnParams for kind 0; AppPolicy for other kinds.
     */
    public final Object params;
    /**
     * Callback for kind 0, but a Bundle for other kinds despite the field's name.
     */
    public final Object callback;

    public ConnectTaskContinuation(Object owner, Object session, Object config, Object data, Object params,
                                   Object callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.session = session;
        this.config = config;
        this.data = data;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return HydraCredentialsSource
                        .continueLoadCredentials((HydraCredentialsSource) owner, (SessionConfig) session,
                                (SwitcherStartConfig) config, (CallbackData) data, (VpnParams) params,
                                (Callback) callback, task);

            default:
                return RemoteVpn
                        .continueStartVpn((RemoteVpn) owner, (CompletableCallback) session, (String) config,
                                (String) data, (AppPolicy) params, (Bundle) callback, task);
        }
    }
}
