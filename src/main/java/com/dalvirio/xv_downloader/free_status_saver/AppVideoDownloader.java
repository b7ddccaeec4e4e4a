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

    /** A byte count for people: 999 B, 1.5 KB, 12.0 MB. */
    public static String formatByteCount(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(java.util.Locale.US, "%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
