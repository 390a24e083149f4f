/*
 * Formats the current time as text, building a new SimpleDateFormat on each call so callers share
 * no formatter.
 */
package com.fenvalix.zhuzhi.material.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 当前时间，如 2019-01-02 13:04:05，按字符串排序即按时间排序
     */
    public static String getCurrentTimeYMD() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间到毫秒，如 20190102130405123，用作搜索记录的 key
     */
    public static String getCurrentTimeYMDHMS() {
        // All fields are zero-padded and fixed-width, so these strings also sort by time when
        // compared as text.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }
}
