/*
 * Holds weakly referenced Glide lifecycle listeners and passes pause, resume and destroy on to
 * them as onStop, onStart and onDestroy. Two flags keep the current state, so a listener added
 * later is told that state at once.
 */
package app.lifecycle;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerSet implements Lifecycle {

    public boolean paused;
    public boolean destroyed;
    /**
     * Backed by a WeakHashMap, so a listener that nothing else references can drop out without a
     * call to removeListener.
     */
    public final Set<LifecycleListener> lifecycleListeners = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void addListener(LifecycleListener listener) {
        lifecycleListeners.add(listener);
        // Destroyed is checked before paused, so after destroy a new listener gets only onDestroy.
        if (destroyed) {
            listener.onDestroy();
        } else if (paused) {
            listener.onStop();
        } else {
            listener.onStart();
        }
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    public void pause() {
        paused = true;
        // Iterating a snapshot copy lets a callback add or remove listeners without breaking the
        // loop.
        for (LifecycleListener lifecycleListener : Util.getSnapshot(lifecycleListeners)) {
            lifecycleListener.onStop();
        }
    }

    public void resume() {
        paused = false;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(lifecycleListeners)) {
            lifecycleListener.onStart();
        }
    }

    public void destroy() {
        destroyed = true;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(lifecycleListeners)) {
            lifecycleListener.onDestroy();
        }
    }
}
