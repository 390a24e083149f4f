package com.fenvalix.zhuzhi.material.base;

/**
 * 通用Presenter
 */
public interface BasePresenter<T extends BaseView> {

    /***
     * 注入view
     * @param t
     */
    void attachView(T t);

    /***
     * 解绑view
     */
    void detachView();
}
