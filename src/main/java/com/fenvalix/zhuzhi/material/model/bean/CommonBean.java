/*
 * Base response class that payload beans such as BaseBean extend.
 */
package com.fenvalix.zhuzhi.material.model.bean;

import com.fenvalix.zhuzhi.material.app.Constants;

/**
 * 通用返回：{"status":"1","msg":""}，status 等于 Constants.REQUEST_RIGHT 即成功
 */
public class CommonBean {
    private String status;
    private String msg;

    /**
     * Calling equals on the constant makes a null status return false instead of throwing.
     */
    public boolean success() {
        return Constants.REQUEST_RIGHT.equals(status);
    }

    public String getMsg() {
        return msg;
    }
}
