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
         * Passes on openId and type, the same two values that ThirdBindContract.thirdBind takes.
         */
        void toThirdBind(String openId, String type);
        void getVerifyCodeSuccess(String phone, String type);
    }

    interface Presenter extends BasePresenter<View> {

        void addRxBusSubscribe();
        void loginByPhonePassword(String phone, String password);
        void loginByPhoneCode(String phone, String verifyCode);
        void loginByThird(String openId, String type);
        void getVerifyCode(String phone, String type);
    }
}
