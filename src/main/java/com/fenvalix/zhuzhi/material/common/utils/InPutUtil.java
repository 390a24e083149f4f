/*
 * Validates form input with whole-string regular expressions or length checks, returning false for
 * text that does not fit.
 */
package com.fenvalix.zhuzhi.material.common.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class InPutUtil {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobilePhone(String str) {
        return Pattern.matches("^1\\d{10}$", str);
    }

    /**
     * 验证码：6 位数字
     */
    public static boolean isVerifyCode(String str) {
        return Pattern.matches("^\\d{6}$", str);
    }

    /**
     * 密码：6-20 位
     */
    public static boolean isPwd(String str) {
        // Only the number of characters is checked, so any characters are accepted; for example
        // "abcdef" passes.
        return str.length() >= 6 && str.length() <= 20;
    }

    public static boolean isEmail(String str) {
        return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", str);
    }
}
