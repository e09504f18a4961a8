package lansabex.com.bigteaapp.utils;

import android.content.Context;

/**
 * Keeps the application context for the discount-group screens.
 */
public final class ContextUtils {
    private static Context context;

    private ContextUtils() {
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
    }
}
