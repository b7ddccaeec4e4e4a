package constants;

/**
 * The places and packages that the splash's root check looks for.
 */
public final class RootPaths {
    /** Root-management apps. */
    public static final String[] suPaths = {
            "com.noshufou.android.su",
            "com.noshufou.android.su.elite",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.thirdparty.superuser",
            "com.yellowes.su",
            "com.topjohnwu.magisk"
    };

    /** Apps that patch or hide a rooted system. */
    public static final String[] extraSuPaths = {
            "com.koushikdutta.rommanager",
            "com.dimonvideo.luckypatcher",
            "com.chelpus.lackypatch",
            "com.ramdroid.appquarantine",
            "de.robv.android.xposed.installer",
            "com.saurik.substrate",
            "com.devadvance.rootcloak"
    };

    /** System paths that must not be mounted read-write. */
    public static final String[] mountPaths = {
            "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"
    };

    /** The directories where an su binary is found on a rooted phone. */
    public static String[] suPrefixes() {
        return new String[]{
                "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
                "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
                "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"
        };
    }
}
