package com.dalvirio.xv_downloader.free_status_saver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started once the VPN is on, so that the process is kept while the VPN runs.
 */
public class VpnStateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
