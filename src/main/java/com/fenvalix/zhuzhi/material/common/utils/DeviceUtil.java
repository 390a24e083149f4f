/*
 * Converts dp to pixels using the screen density.
 */
package com.fenvalix.zhuzhi.material.common.utils;

import android.content.Context;

public class DeviceUtil {

    /**
     * dp 转 px
     */
    public static int setPX(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 is 27.5, which
        // gives 28.
        return (int) (dp * density + 0.5f);
    }
}
