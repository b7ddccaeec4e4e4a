/*
 * Routes a finished task to one of two static completion handlers chosen by kind. Kind 0 calls
 * UnifiedSDKNotificationManager.onNotificationTaskCompleted and any other kind calls
 * ConnectionEventsReporter.onReportTaskCompleted, each receiving the stored target and the task.
 */
package com.anchorfree.sdk;

import com.anchorfree.bolts.Continuation;
import com.anchorfree.bolts.Task;
import com.anchorfree.vpnsdk.tracking.ConnectionEventsReporter;

public final class NotificationTaskContinuation implements Continuation {

    public final int kind;
    /**
     * Must match the class the kind selects; the cast happens only inside then.
     */
    public final Object target;

    public NotificationTaskContinuation(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                return UnifiedSDKNotificationManager
                        .onNotificationTaskCompleted((UnifiedSDKNotificationManager) target, task);

            default:
                return ConnectionEventsReporter.onReportTaskCompleted((ConnectionEventsReporter) target, task);
        }
    }
}
