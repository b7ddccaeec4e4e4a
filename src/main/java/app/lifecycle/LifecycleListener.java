/*
 * Contract for receiving start, stop and destroy events, one method each.
 */
package app.lifecycle;

public interface LifecycleListener {
	void onStart();
	void onStop();
	void onDestroy();
}
