package utils;

import android.util.Log;

public final class AppUtils {
    private static final String TAG = "VideoDownloader";

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
