package rootcheck;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.List;

import constants.RootPaths;
import utils.AppUtils;

/**
 * The package and binary checks of the splash's root check.
 */
public final class RootChecker {
    private final Context context;

    public RootChecker(Context context) {
        this.context = context;
    }

    /** True when any of the packages is installed. */
    public boolean containsAny(List<String> packages) {
        PackageManager pm = context.getPackageManager();
        for (String packageName : packages) {
            try {
                pm.getPackageInfo(packageName, 0);
                AppUtils.logInfo(packageName + " ROOT management app detected!");
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    /** True when the binary stands in any of the su directories. */
    public boolean hasBinary(String name) {
        for (String dir : RootPaths.suPrefixes()) {
            if (new File(dir, name).exists()) {
                AppUtils.logInfo(dir + name + " binary detected!");
                return true;
            }
        }
        return false;
    }
}
