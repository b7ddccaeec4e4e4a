/*
 * Packages one of two static calls taking a target and one argument as a Callable. Kind 0 calls
 * UnifiedSDKConfigSource.storeConfigs with a List; any other kind passes a VpnException to
 * CompositeVpnListener.notifyVpnError.
 */
package com.anchorfree.sdk;

import com.anchorfree.sdk.internal.CompositeVpnListener;
import com.anchorfree.vpnsdk.exceptions.VpnException;

import java.util.List;
import java.util.concurrent.Callable;

public final class ListenerCallable implements Callable<Object> {

    public final int kind;
    public final Object target;

    /**
     * A raw List for kind 0, a VpnException otherwise; cast only inside call.
     */
    public final Object argument;

    public ListenerCallable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                return UnifiedSDKConfigSource.storeConfigs((UnifiedSDKConfigSource) target, (List) argument);

            default:
                return CompositeVpnListener.notifyVpnError((CompositeVpnListener) target, (VpnException) argument);
        }
    }
}
