/*
 * Reads the screen size and converts between dp and px using the display density of the given
 * context's resources.
 */
package lansabex.com.bigteaapp.modules.goods.sku.utils;

import android.content.Context;

/**
 * 屏幕尺寸与dp/px换算
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dipToPx(Context context, float dip) {
        // The result is not rounded: density 1.5 and 5 dp give 7.5.
        return dip * context.getResources().getDisplayMetrics().density;
    }

    public static int pxToDip(Context context, float px) {
        // Adding 0.5 before the int cast rounds non-negative input to the nearest whole number.
        // With density 2.0, 25 px gives 12.5 + 0.5, which casts to 13.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
