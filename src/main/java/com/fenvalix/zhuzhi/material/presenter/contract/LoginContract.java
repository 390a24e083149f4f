/*
 * Pairs a login View with its Presenter. The Presenter logs in by phone and password, by phone and
 * verify code, or by a third-party id, and also requests verify codes. On success the View gets a
 * UserBean.
 */
package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;

/**
 * @Des:登录
 */
public interface LoginContract {

    interface View extends BaseView {
        void loginSuccess(UserBean user);
        /**
         * Passes on thirdId and type, the same two values that ThirdBindContract.thirdBind takes.
         */
        void toThirdBind(String thirdId, String type);
        void getVerifyCodeSuccess(String code, String type);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Declared with no arguments, unlike every other request in this contract.
         */
        void addRxBusSubscribe();
        void loginByPhonePassword(String phone, String password);
        void loginByPhoneCode(String phone, String verifyCode);
        void loginByThird(String thirdId, String type);
        void getVerifyCode(String phone, String type);
    }
}
