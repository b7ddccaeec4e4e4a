/*
 * Implements LifecycleRegistration with register, unregister and onDestroy that each do nothing.
 */
package app.lifecycle;

public final class NoOpLifecycleRegistration implements LifecycleRegistration {
    @Override
    public void register() {}

    @Override
    public void unregister() {}

    @Override
    public void onDestroy() {}
}
