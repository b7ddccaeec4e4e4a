package app.lifecycle;

import android.content.Context;

/**
 * Adds its listener to the shared {@link NetworkMonitor} of the application context on register and
 * removes it on unregister; the monitor's receiver is registered while it has listeners.
 */
public final class ContextLifecycleRegistration implements LifecycleRegistration {
    public final Context appContext;
    public final LifecycleRegistration.Listener listener;

    public ContextLifecycleRegistration(Context ctx, LifecycleRegistration.Listener listener) {
        // The application context is kept, so no shorter-lived context is held. The shared monitor
        // is looked up from it.
        this.appContext = ctx.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Nothing is released here. The listener stays with the monitor until unregister is called.
     */
    @Override
    public void onDestroy() {}

    @Override
    public void register() {
        NetworkMonitor monitor = NetworkMonitor.get(appContext);
        // Both methods lock the same monitor, so listener changes and receiver registration stay
        // consistent across threads.
        synchronized (monitor) {
            monitor.listeners.add(listener);
            // isRegistered takes the receiver's result, so a failed register is tried again on the
            // next add.
            if (!monitor.isRegistered && !monitor.listeners.isEmpty()) monitor.isRegistered = monitor.receiver.register();
        }
    }

    @Override
    public void unregister() {
        NetworkMonitor monitor = NetworkMonitor.get(appContext);
        synchronized (monitor) {
            monitor.listeners.remove(listener);
            // The receiver is unregistered only when the last listener has left.
            if (monitor.isRegistered && monitor.listeners.isEmpty()) {
                monitor.receiver.unregister();
                monitor.isRegistered = false;
            }
        }
    }
}
