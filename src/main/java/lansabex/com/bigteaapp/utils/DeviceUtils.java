/*
 * Reads android.os.Build. Four checks compare Build.MANUFACTURER with a fixed vendor name,
 * ignoring case, and getReleaseVersion reduces the release string to its major number.
 */
package lansabex.com.bigteaapp.utils;

import android.os.Build;

public class DeviceUtils {

    // 是否是小米手机(Xiaomi)
    public static boolean isXiaomi() {
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    // 是否是华为手机(HUAWEI)
    public static boolean isHuawei() {

        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {

            return true;
        }

        return false;
    }

    // 是否是OPPO手机(OPPO)
    public static boolean isOppo() {
        if ( "OPPO".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    // 是否是VIVO手机(vivo)
    public static boolean isVivo() {
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }
    //Android版本（主版本号）
    public static int getReleaseVersion() {
        String release = Build.VERSION.RELEASE;
        int dotIndex = release.indexOf('.');
        // Takes the part before the first dot, so "8.1.0" gives 8 and "12" gives 12; if the
        // leading part is not a plain integer, parseInt throws NumberFormatException.
        return Integer.parseInt(dotIndex >= 0 ? release.substring(0, dotIndex) : release);
    }
}
