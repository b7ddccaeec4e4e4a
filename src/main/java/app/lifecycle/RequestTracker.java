package app.lifecycle;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A class for tracking, canceling, and restarting in-progress, completed, and failed requests.
 */
public final class RequestTracker {

    /**
     * Weak keys let the tracker drop requests that nothing else references.
     */
    public final Set<Request> requests = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * A strong set, so requests held back while paused are kept reachable.
     */
    public final HashSet<Request> pendingRequests = new HashSet<>();

    public boolean paused;


    /**
     * Stops tracking the given request and clears it if it was tracked.
     *
     * @param request The request to remove, can be {@code null}.
     * @return {@code True} if the request was removed, or if it is {@code null}.
     */
    public boolean cancelRequest(Request request) {
        if (request == null) return true;
        boolean canceledOrCompleted = requests.remove(request);
        // The remove is the left operand, so short-circuiting never skips it; the request must
        // leave both sets.
        canceledOrCompleted = pendingRequests.remove(request) || canceledOrCompleted;
        // A request is cleared only if one of the sets held it.
        if (canceledOrCompleted) request.clear();
        return canceledOrCompleted;
    }

    /**
     * Clears and restarts every request that is neither complete nor running; while paused,
     * such requests are kept as pending instead of being begun.
     */
    public void restartRequests() {
        for (Request request : Util.getSnapshot(requests)) {
            // Complete or running requests are left untouched.
            if (!request.isComplete() && !request.isRunning()) {
                request.clear();
                // While paused, a request is cleared but only queued; it is not begun.
                if (!paused) request.begin();
                else pendingRequests.add(request);
            }
        }
    }

    @Override
    public String toString() {
        return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + paused + "}";
    }
}
