/*
 * Keeps the search history in its own private SharedPreferences file, one string per key. Every
 * write uses commit, so it completes synchronously on the calling thread.
 */
package com.fenvalix.zhuzhi.material.common.utils;

import android.content.Context;

import java.util.Map;

/**
 * 材料搜索记录，key 为搜索时间，value 为搜索词
 */
public class SearchMaterialHistoryUtil {
    private static final String SP_NAME = "SearchMaterialHistoryUtil";

    private static android.content.SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).commit();
    }

    /**
     * The returned map has no defined order, so a caller that shows history by time must sort the
     * keys itself.
     */
    public static Map<String, ?> getAll(Context context) {
        return getSp(context).getAll();
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).commit();
    }

    public static void clear(Context context) {
        getSp(context).edit().clear().commit();
    }
}
