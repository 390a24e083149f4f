/*
 * A checked exception whose message is the failure text sent by the server.
 */
package com.fenvalix.zhuzhi.material.common.exception;

/**
 * 服务器返回失败时抛出，message 即服务器返回的 msg
 */
public class ApiException extends Exception {

    public ApiException(String msg) {
        super(msg);
    }
}
