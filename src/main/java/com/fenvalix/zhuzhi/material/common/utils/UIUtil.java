/*
 * Applies the app's refresh spinner style to a SwipeRefreshLayout: background and spinner colours
 * from resources, and an end position 40dp below the top.
 */
package com.fenvalix.zhuzhi.material.common.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;

import com.fenvalix.zhuzhi.material.R;

public class UIUtil {
    /*刷新样式*/
    public static void SwipeRefreshLayoutStyle(Context context,SwipeRefreshLayout swipeRefreshLayout){
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.color_ffffff);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_1897F2);
        // 40dp becomes pixels for the device density, for example 120 px at density 3.0. With
        // scale false and start 0, the spinner stops 40dp down.
        swipeRefreshLayout.setProgressViewOffset(false,0,(int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics()));
    }
}
