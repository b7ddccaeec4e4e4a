/*
 * Looks up a WorkSpec by id and, when it exists and has constraints, puts it into tracker.x under
 * that id and adds it to tracker.y. It then passes tracker.y to tracker.z.b, all while holding the
 * lock on tracker.u.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import workspec.WorkSpec;
import workspec.WorkSpecDaoImpl;

public final class ForegroundWorkAdder implements Runnable {
    public final String workSpecId;
    public final WorkDatabase database;
    public final androidx.work.impl.foreground.a_2 tracker;

    public ForegroundWorkAdder(androidx.work.impl.foreground.a_2 tracker, WorkDatabase database, String workSpecId) {
        this.tracker = tracker;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        // database.v() is cast to WorkSpecDaoImpl. A null WorkSpec for this id skips everything
        // below.
        WorkSpec workSpec = ((WorkSpecDaoImpl) this.database.v()).getWorkSpec(this.workSpecId);
        if (workSpec != null && workSpec.hasConstraints()) {
            // The put, the add and the z.b call happen under one lock on u, so other code that
            // locks u sees all three together.
            synchronized (this.tracker.u) {
                androidx.work.impl.foreground.a_2 tracker = this.tracker;
                tracker.x.put(this.workSpecId, workSpec);
                tracker.y.add(workSpec);
                androidx.work.impl.foreground.a_2 tracker2 = this.tracker;
                tracker2.z.b(tracker2.y);
            }
        }
    }
}
