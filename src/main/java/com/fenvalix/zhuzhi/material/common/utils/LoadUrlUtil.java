/*
 * Glide helpers that prefix a relative image path with a base from Constants and load it into an
 * ImageView. Only loadImageHead shows a placeholder while loading. The path is joined with no
 * separator added: "a.png" loads BASE_WEB_IMG + "a.png".
 */
package com.fenvalix.zhuzhi.material.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;

public class LoadUrlUtil {

    public static void loadImageHead(Context context, String url, ImageView img) {
        Glide.with(context).load(Constants.BASE_WEB_IMG + url).apply(new RequestOptions().placeholder(R.mipmap.headimg_default)).into(img);
    }

    public static void loadImageWeb(Context context, String url, ImageView img) {
        Glide.with(context).load(Constants.BASE_WEB_IMG + url).into(img);
    }
    public static void loadImageOss(Context context, String url, ImageView img) {
        // Uses the OSS base instead of the web base, so callers must pick the helper that matches
        // where the path is stored.
        Glide.with(context).load(Constants.BASE_OSS_IMG + url).into(img);
    }

}
