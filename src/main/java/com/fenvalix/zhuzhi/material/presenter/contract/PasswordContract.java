package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;

public interface PasswordContract {

    interface View extends BaseView {
        void forgetPasswordSuccess();
        void getVerifyCodeSuccess(String phone, String verifyCode);
    }

    interface Presenter extends BasePresenter<View> {
        void forgetPassword(String mobilePhone, String password);
        /**
         * Here the second argument is named verifyCode, where LoginContract and ThirdBindContract
         * pass a type.
         */
        void getVerifyCode(String phone, String verifyCode);
    }
}
