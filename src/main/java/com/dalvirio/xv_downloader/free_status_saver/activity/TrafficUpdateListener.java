/*
 * Receives download and upload traffic counts from UnifiedSDK and ignores them.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import com.anchorfree.vpnsdk.callbacks.TrafficListener;

public final class TrafficUpdateListener implements TrafficListener {

    @Override
    public final void onTrafficUpdate(long download, long upload) {

    }
}
