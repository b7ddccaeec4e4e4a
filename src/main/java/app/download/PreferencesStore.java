/*
 * Process-wide singleton over a private SharedPreferences file, offering typed getters for several
 * keys and one setter for a cookie string. Each getter returns a fixed default when its key is
 * absent: 0, false or an empty string.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesStore {
    public final SharedPreferences prefs;
    public static PreferencesStore instance;

    public PreferencesStore(Context context) {
        prefs = context.getSharedPreferences("com.dalvirio.xv_downloader.free_status_saver.PreferencesData", Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so concurrent first calls create only one instance; only the context passed on
     * the first call is used.
     */
    public static synchronized PreferencesStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesStore(context);
        }
        return instance;
    }

    public int getVpnButton() {
        return prefs.getInt("VPN_BUTTON", 0);
    }

    public String getVpnUrl() {
        return prefs.getString("VPN_URL", "");
    }

    public String getVpnKey() {
        return prefs.getString("VPN_KEY", "");
    }

    public boolean isDarkMode() {
        return prefs.getBoolean("IS_DARK_MODE", false);
    }

    public String getAndroid11Uri() {
        return prefs.getString("URI_FOR_ANDROID_11", "");
    }

    public void setInstaCookies(String cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("INSTA_COOKIES", cookies);
        // apply updates the in-memory values at once and writes to disk in the background, so
        // getInstaCookies sees the new value straight away.
        editor.apply();
    }

    public String getInstaCookies() {
        return prefs.getString("INSTA_COOKIES", "");
    }
}
