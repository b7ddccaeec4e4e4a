/*
 * Completion callback whose complete and error handlers both do nothing, so any result or error
 * passed to it is dropped.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

public final class NoOpCompletableCallback implements CompletableCallback {

    @Override
    public void complete() {

    }

    @Override
    public void error(VpnException e) {

    }
}
