// Stand-in for android-sku WheelScreenUtils (not served by any registry): written from this app's calls.
package com.wuhenzhizao.sku.utils;

import android.content.Context;

public class WheelScreenUtils {

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
