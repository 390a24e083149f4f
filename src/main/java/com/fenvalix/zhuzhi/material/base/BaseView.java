package com.fenvalix.zhuzhi.material.base;

/**
 * 通用view层
 */
public interface BaseView {
    /***
     * 显示加载dialog
     */
    void showLoading();

    /***
     * 隐藏加载dialog
     */
    void hideLoading();

    /***
     * 显示错误信息
     * @param msg
     */
    void showErrorMsg(String msg);

}
