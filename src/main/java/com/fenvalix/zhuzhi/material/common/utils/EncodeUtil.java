/*
 * String encoders: an MD5-then-Base64 hash of a password and a masked display form of a phone
 * number.
 */
package com.fenvalix.zhuzhi.material.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncodeUtil {

    /**
     * 密码加密：UTF-8 字节做 MD5，再将 16 字节摘要做 Base64
     */
    public static String EncoderByMd5AndBase64(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(str.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the 24-character Base64 form of the 16-byte digest free of line
            // breaks.
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 手机号中间四位隐藏，如 138****0000；不足 11 位原样返回
     */
    public static String EncoderTelphone(String telphone) {
        if (telphone.length() < 11) {
            return telphone;
        }
        // Keeps the first three characters and everything from index 7, so "13812345678" becomes
        // "138****5678". A null input throws NullPointerException at length().
        return telphone.substring(0, 3) + "****" + telphone.substring(7);
    }
}
