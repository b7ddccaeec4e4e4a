/*
 * Packages one of two static loads as a Callable. Kind 0 calls
 * RemoteConfigRepository.loadRemoteConfig and any other kind calls
 * UnifiedSDKConfigSource.readCurrentConfig, each on the stored target, returning the result as is.
 */
package com.anchorfree.sdk;

import java.util.concurrent.Callable;

public final class RepositoryCallable implements Callable<Object> {

    public final int kind;
    public final Object target;

    public RepositoryCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                return RemoteConfigRepository.loadRemoteConfig((RemoteConfigRepository) target);

            default:
                return UnifiedSDKConfigSource.readCurrentConfig((UnifiedSDKConfigSource) target);
        }
    }
}
