/*
 * Converts dp to pixels using the screen density.
 */
package lansabex.com.bigteaapp.utils;

import android.content.Context;

/**
 * dp 与 px 转换
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which
        // gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
