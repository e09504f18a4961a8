/*
 * Static helpers for countdown and timestamp values, a random share id, sp conversion, dialer and
 * main-screen navigation, the version name, cache size and clearing, and APK install. The cache
 * pair shares two recursive file helpers: dirSize totals the internal and external cache
 * directories and deleteDir empties them. The helpers that start activities add
 * FLAG_ACTIVITY_NEW_TASK, so a non-Activity context works too.
 */
package lansabex.com.bigteaapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;

import lansabex.com.bigteaapp.main.MainActivity;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/**
 * 时间、缓存、版本、拨号与页面跳转等杂项工具
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Server times are in seconds; the result is the time left in milliseconds (negative once ended).
     */
    public static long getCountdownMillis(long now, long end) {
        // Example: now 1000 and end 1060 give 60000 ms; an end already in the past gives a
        // negative value.
        return (end - now) * 1000;
    }

    /**
     * Current time in seconds, sent encrypted as the "sign" header.
     */
    public static String getTimestamp(Context context) {
        // Integer division drops the milliseconds; the context argument is not used.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getShareUuid(Context context) {
        // A fresh random UUID on every call.
        return UUID.randomUUID().toString();
    }

    public static int spToPx(Context context, float sp) {
        // The cast truncates: 13sp at a scale of 1.5 is 19.5, which becomes 19.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static void callPhone(Context context, String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Back to the main screen on the given tab, closing the screens above it.
     */
    public static void startMainActivity(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is kept and receives the new tab
        // through onNewIntent, and the activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    /**
     * After a payment closes: 0 back to the home tab (group orders), 2 back to the cart tab.
     */
    public static void sendPayResult(Context context, int tab) {
        startMainActivity(context, tab);
    }

    /**
     * Closes the screen the agency payment was made from.
     */
    public static void reset(Context context) {
        // Non-Activity contexts are ignored, as there is nothing to finish.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any lookup failure yields an empty version, which the about screen then shows after
            // its label.
            return "";
        }
    }

    public static String getCacheSize(Context context) throws Exception {
        // getExternalCacheDir can return null when external storage is unavailable, and dirSize
        // counts that as 0.
        long size = dirSize(context.getCacheDir()) + dirSize(context.getExternalCacheDir());
        // Locale.US keeps the decimal separator a dot; 1572864 bytes give 1.5M.
        return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        // Only the contents are removed; deleteDir never deletes the cache directories themselves.
        deleteDir(context.getExternalCacheDir());
    }

    public static void installApk(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static long dirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        // A plain file counts its own length, which ends the recursion.
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable directory or on an I/O error, and that is
        // treated as empty.
        if (files != null) {
            for (File f : files) {
                size += dirSize(f);
            }
        }
        return size;
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Children are removed first because File.delete fails on a non-empty
                    // directory.
                    deleteDir(f);
                }
                f.delete();
            }
        }
    }
}
