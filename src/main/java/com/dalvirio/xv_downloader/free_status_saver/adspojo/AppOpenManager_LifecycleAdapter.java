/*
 * Forwards lifecycle events to `AppOpenManager`, and only `ON_START` calls that are not the
 * catch-all pass reach `onStart`. When a `MethodCallsLogger` is given, its map records that
 * `onStart` was delivered, and a repeat delivery in the same pass is skipped.
 */
package com.dalvirio.xv_downloader.free_status_saver.adspojo;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

/**
 * Calls the lifecycle handler of {@link AppOpenManager} directly.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    /**
     * The observer that receives the forwarded `onStart`.
     */
    public final AppOpenManager appManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager mainActivity) {
        this.appManager = mainActivity;
    }

    @Override
    public final void a(
            Lifecycle.Event event,
            boolean onAny,
            MethodCallsLogger logger) {

        boolean hasLogger = logger != null;
        if (onAny) {
            // There is no catch-all handler, so the `onAny` pass does nothing.
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Record the call and skip it if onStart was already delivered.
                Integer calls = (Integer) ((Map) logger.s).get("onStart");
                // Example: with no entry the mask is 0, so 0 & 1 = 0. The map then stores 1 and
                // `onStart` runs. On a second call the mask is 1, 1 & 1 ≠ 0, and it returns early.
                int callMask = calls != null ? calls : 0;
                boolean alreadyCalled = (callMask & 1) != 0;
                ((Map) logger.s).put("onStart", callMask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            // Reached on every `ON_START` when there is no logger, and on the first one when there
            // is.
            appManager.onStart();
        }
    }
}
