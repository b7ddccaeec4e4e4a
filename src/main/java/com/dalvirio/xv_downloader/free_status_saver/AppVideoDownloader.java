package com.dalvirio.xv_downloader.free_status_saver;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalvirio.xv_downloader.free_status_saver.adspojo.AppOpenManager;

/**
 * The application: holds the app-open ad manager and the helpers that the screens share.
 */
public class AppVideoDownloader extends Application {

    /** The config reply's AES IV (its first 16 bytes) and key. */
    public static final String keyA = "xvd-config-iv-16";
    public static final String keyB = "xvd-config-key16";

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
