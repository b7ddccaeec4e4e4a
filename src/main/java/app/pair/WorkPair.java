/*
 * Immutable holder pairing a WorkScheduler with a WorkStore, read through first and second.
 */
package app.pair;

import work.WorkStore;
import work.WorkScheduler;

public final class WorkPair {
    public final WorkScheduler first;
    public final WorkStore second;

    public WorkPair(WorkScheduler workScheduler, WorkStore runnableScheduler) {
        this.first = workScheduler;
        this.second = runnableScheduler;
    }
}
