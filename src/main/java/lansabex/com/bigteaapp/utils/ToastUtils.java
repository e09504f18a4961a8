/*
 * Shows toasts centred on screen. The helpers differ only in the message source (text or string
 * resource id) and the duration, and all are gated by the global toastEnabled switch. Setting
 * toastEnabled to false silences every helper at once. Only showLongToastOnUiThread posts its work
 * to the UI thread; the other helpers call Toast directly and should be called on the UI thread.
 */
package lansabex.com.bigteaapp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 统一管理类
 */
public class ToastUtils {
    /**
     * The flag is read when the toast is about to be shown. In the UI-thread variant it is checked
     * inside run(), so turning it off after posting still suppresses that toast.
     */
    public static boolean toastEnabled = true;

    private ToastUtils() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showLongToastOnUiThread(final Context context, final CharSequence text) {
        // A null context returns silently. A non-null context must be an Activity, because it is
        // cast to call runOnUiThread.
        if(context == null)return;
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toastEnabled) {
                    Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
                    // Gravity.CENTER with zero x and y offsets puts the toast in the middle of the
                    // screen instead of the default bottom position.
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }

    public static void showShortToast(Context context, int resId) {
        if (toastEnabled) {
            Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showLongToast(Context context, CharSequence text) {
        if (toastEnabled) {
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showLongToastRes(Context context, int resId) {
        if (toastEnabled) {
            Toast toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * duration is passed through unchanged and is normally Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showToast(Context context, CharSequence text, int duration) {
        if (toastEnabled) {
            Toast toast = Toast.makeText(context, text, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showToastRes(Context context, int resId, int duration) {
        if (toastEnabled) {
            Toast toast = Toast.makeText(context, resId, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showShortToastText(Context context, CharSequence text) {
        if (toastEnabled) {
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

}
