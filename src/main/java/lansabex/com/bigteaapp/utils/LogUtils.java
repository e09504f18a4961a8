/*
 * Debug logging through android.util.Log.
 */
package lansabex.com.bigteaapp.utils;

import android.util.Log;

/**
 * 日志
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text null, so a null message is still
        // logged.
        Log.d(tag, String.valueOf(msg));
    }
}
