/*
 * Static helpers for repeating text and for Android Log calls, all of which share one tag.
 */
package utils;

import android.util.Log;

public final class AppUtils {
    private static final String TAG = "VideoDownloader";

    /** s, n times over. */
    public static String repeatText(String s, int n) {
        StringBuilder sb = new StringBuilder();
        // A zero or negative n skips the loop and yields an empty string.
        for (int i = 0; i < n; i++) {
            sb.append(s);
        }
        return sb.toString();
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
