/*
 * Routes a finished task to one of two request continuations, with kind fixed by the constructor
 * used. The ApiCallback constructor gives kind 0, which calls
 * SdkNetworkLayerSource.DelegateNetworkLayer.continueRequest. The CarrierBackend constructor gives
 * kind 1, which calls CarrierBackend.continueRequest.
 */
package com.anchorfree.sdk;

import com.anchorfree.bolts.Continuation;
import com.anchorfree.bolts.Task;
import com.anchorfree.partner.api.callback.ApiCallback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;

import java.util.Map;

public final class RequestTaskContinuation implements Continuation {

    public final int kind;
    public final String path;
    /**
     * Holds the payload String for kind 0 and the CarrierBackend for kind 1; then casts it back to
     * match.
     */
    public final Object context;
    public final Map headers;
    public final Object callback;

    public RequestTaskContinuation(String path, String payload, Map headers, ApiCallback callback) {
        this.kind = 0;
        this.path = path;
        this.context = payload;
        this.headers = headers;
        this.callback = callback;
    }

    public RequestTaskContinuation(CarrierBackend context, String path, Map headers, CompletableCallback callback) {
        this.kind = 1;
        this.context = context;
        this.path = path;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public Object then(Task task) {
        // Kind 0's handler takes no owner, so path goes first and the payload second; kind 1
        // passes the backend first and path second.
        switch (kind) {
            case 0:
                return SdkNetworkLayerSource.DelegateNetworkLayer
                        .continueRequest(path, (String) context, headers, (ApiCallback) callback, task);

            default:
                return CarrierBackend
                        .continueRequest((CarrierBackend) context, path, headers, (CompletableCallback) callback, task);
        }
    }
}
