/*
 * CommonBean response with a code string and a userNum count, which reads 0 when omitted.
 */
package com.fenvalix.zhuzhi.material.model.bean;

/**
 * code 为服务器下发的短信验证码，userNum 为该手机号已注册的账号数
 */
public class VerifyCodeBean extends CommonBean {
    private String code;
    private int userNum;

    public String getCode() {
        return code;
    }

    public int getUserNum() {
        return userNum;
    }
}
