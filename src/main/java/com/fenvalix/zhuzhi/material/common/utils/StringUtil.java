/*
 * Maps null to the empty string and returns other strings as they are.
 */
package com.fenvalix.zhuzhi.material.common.utils;

public class StringUtil {

    /**
     * null 转为空字符串
     */
    public static String checkNull(String str) {
        return str == null ? "" : str;
    }
}
