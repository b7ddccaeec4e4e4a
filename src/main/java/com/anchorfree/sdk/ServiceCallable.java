/*
 * Packages one of three static reads as a Callable chosen by kind, each run on the stored target.
 * Kind 0 calls CarrierCnl.loadCnlConfig, 1 calls UnifiedSDKConfigSource.readStoredConfig, and any
 * other value calls IVpnControlServiceImpl.readVpnState.
 */
package com.anchorfree.sdk;

import com.anchorfree.vpnsdk.vpnservice.IVpnControlServiceImpl;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable<Object> {

    public final int kind;
    public final Object target;

    public ServiceCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                return CarrierCnl.loadCnlConfig((CarrierCnl) target);

            case 1:
                return UnifiedSDKConfigSource.readStoredConfig((UnifiedSDKConfigSource) target);

            default:
                return IVpnControlServiceImpl.readVpnState((IVpnControlServiceImpl) target);
        }
    }
}
