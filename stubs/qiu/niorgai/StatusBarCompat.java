// Stand-in for niorgai StatusBarCompat (not served by any registry): written from this app's calls.
package qiu.niorgai;

import android.app.Activity;

public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int statusColor) {
        StatusBarCompatLollipop.setStatusBarColor(activity, statusColor);
    }
}
