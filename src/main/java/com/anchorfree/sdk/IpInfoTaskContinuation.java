/*
 * Routes a finished task to one of two static handlers by kind, passing the stored target. Kind 0
 * goes to CarrierVPN.onFollowUpTaskCompleted and any other kind to IpInfoFetcher.resolveIpInfo.
 */
package com.anchorfree.sdk;

import com.anchorfree.bolts.Continuation;
import com.anchorfree.bolts.Task;

public final class IpInfoTaskContinuation implements Continuation {

    public final int kind;
    public final Object target;

    public IpInfoTaskContinuation(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return CarrierVPN.onFollowUpTaskCompleted((CarrierVPN) target, task);

            default:
                return IpInfoFetcher.resolveIpInfo((IpInfoFetcher) target, task);
        }
    }
}
