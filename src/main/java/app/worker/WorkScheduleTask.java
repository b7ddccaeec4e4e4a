/*
 * Runnable that logs a debug entry and then hands its WorkEntry to the tracker's scheduler.
 */
package app.worker;

import model.WorkEntry;

import logging.Logger2;

public final class WorkScheduleTask implements Runnable {
    public final WorkScheduleTracker holder;
    public final WorkEntry workSpec;

    public WorkScheduleTask(WorkScheduleTracker tracker, WorkEntry workSpec) {
        this.holder = tracker;
        this.workSpec = workSpec;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Logger2 logger = Logger2.get();
        String tag = WorkScheduleTracker.TAG;
        String.format("Scheduling work %s", this.workSpec.id);
        logger.debug();
        // holder.scheduler is read when run executes, not when the task is built.
        this.holder.scheduler.schedule(this.workSpec);
    }
}
