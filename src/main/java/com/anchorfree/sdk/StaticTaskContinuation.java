/*
 * Provides two shared continuations with no target that route a finished task to a static handler.
 * KIND_ZERO calls UnifiedSDKGlobal.onTaskCompleted. KIND_ONE, or any other kind, calls
 * HydraCredentialsSource.handleTaskResult.
 */
package com.anchorfree.sdk;

import com.anchorfree.bolts.Continuation;
import com.anchorfree.bolts.Task;

public final class StaticTaskContinuation implements Continuation {

    public static final StaticTaskContinuation KIND_ZERO = new StaticTaskContinuation(0);
    public static final StaticTaskContinuation KIND_ONE = new StaticTaskContinuation(1);

    public final int kind;

    public StaticTaskContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return UnifiedSDKGlobal.onTaskCompleted(task);

            default:
                return HydraCredentialsSource.handleTaskResult(task);
        }
    }
}
