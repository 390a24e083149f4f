package com.fenvalix.zhuzhi.material.model.bean;

/**
 * 带数据的返回：{"status":"1","msg":"","data":T}，由 RxUtil 取出 data
 */
public class BaseBean<T> extends CommonBean {
    /**
     * data is private and has no setter, so only reflection, such as Gson, can fill it.
     */
    private T data;

    public T getData() {
        return data;
    }
}
