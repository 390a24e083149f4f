/*
 * Pairs a View with a Presenter for resetting a password by phone, with a reset request, a verify
 * code request and a success callback for each.
 */
package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;

public interface PasswordContract {

    interface View extends BaseView {
        void forgetPasswordSuccess();
        void getVerifyCodeSuccess(String code, String type);
    }

    interface Presenter extends BasePresenter<View> {
        void forgetPassword(String mobilePhone, String password);
        void getVerifyCode(String phone, String type);
    }
}
