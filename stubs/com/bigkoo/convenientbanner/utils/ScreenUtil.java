// Stand-in for ConvenientBanner 2.1 (not served by any registry): written from this app's calls.
package com.bigkoo.convenientbanner.utils;

import android.content.Context;

public class ScreenUtil {
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
