package com.dalvirio.xv_downloader.free_status_saver.activity;

import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

/**
 * Both the result and any error are discarded. This suits calls whose outcome needs no UI change.
 */
public final class VpnDialogCallback implements CompletableCallback {

    @Override
    public void complete() {

        // Nothing to do once the call completes.
    }

    @Override
    public void error(VpnException e) {

        // The error is ignored.
    }
}
