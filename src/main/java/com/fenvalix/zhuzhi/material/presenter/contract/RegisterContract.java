/*
 * Pairs a registration View with a Presenter that registers with a name, phone and password and
 * requests verify codes. The View gets a UserBean, or the code with its type.
 */
package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;

/**
 * @Des:注册
 */
public interface RegisterContract {

    interface View extends BaseView {
        void registerSuccess(UserBean user);
        void getVerifyCodeSuccess(String code, String type);
    }

    interface Presenter extends BasePresenter<View> {
        void register(String name, String telphone, String passWord);
        void getVerifyCode(String phone, String type);
    }
}
