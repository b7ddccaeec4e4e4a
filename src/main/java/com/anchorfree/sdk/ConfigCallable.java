/*
 * Packages one of two static read calls as a Callable. Kind 0 calls
 * UnifiedSDKConfigSource.readConfigs, any other kind calls
 * IVpnControlServiceImpl.readConnectionStatus, and call returns that result unchanged.
 */
package com.anchorfree.sdk;

import com.anchorfree.vpnsdk.vpnservice.IVpnControlServiceImpl;

import java.util.concurrent.Callable;

public final class ConfigCallable implements Callable<Object> {

    public final int kind;
    /**
     * The target is cast only inside call, so a target of the wrong type fails there with
     * ClassCastException, not at construction.
     */
    public final Object target;

    public ConfigCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                return UnifiedSDKConfigSource.readConfigs((UnifiedSDKConfigSource) target);

            default:
                return IVpnControlServiceImpl.readConnectionStatus((IVpnControlServiceImpl) target);
        }
    }
}
