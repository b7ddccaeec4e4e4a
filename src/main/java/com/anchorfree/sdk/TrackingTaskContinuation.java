/*
 * Provides two shared continuations with no captured state that route a finished task to a static
 * handler and return its result. KIND_ZERO calls
 * InternalReporting.InternalTrackingTransport.onTrackingTaskCompleted; KIND_ONE, or any other
 * kind, calls RemoteVpn.onTaskCompleted.
 */
package com.anchorfree.sdk;

import com.anchorfree.bolts.Continuation;
import com.anchorfree.bolts.Task;
import com.anchorfree.vpnsdk.userprocess.RemoteVpn;

public final class TrackingTaskContinuation implements Continuation {

    public static final TrackingTaskContinuation KIND_ZERO = new TrackingTaskContinuation(0);
    public static final TrackingTaskContinuation KIND_ONE = new TrackingTaskContinuation(1);
    public final int kind;

    public TrackingTaskContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return InternalReporting.InternalTrackingTransport.onTrackingTaskCompleted(task);

            default:
                return RemoteVpn.onTaskCompleted(task);
        }
    }
}
