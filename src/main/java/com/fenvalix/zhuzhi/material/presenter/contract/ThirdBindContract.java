package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;

/**
 * @Des:第三方登录绑定
 */
public interface ThirdBindContract {

    interface View extends BaseView {
        void thirdBindSuccess(UserBean userBean);
        /**
         * The success callback reports type as an int, though the requests pass it as a String.
         */
        void getVerifyCodeSuccess(String phone, int type, String openId);
    }

    interface Presenter extends BasePresenter<View> {
        void thirdBind(String phone, String openId, String type, String verifyCode, String thirdUserImg, String thirdNickName);
        /**
         * This overload leaves out thirdUserImg and thirdNickName.
         */
        void thirdBind(String phone, String openId, String type, String verifyCode);
        void getVerifyCode(String phone, String type);
    }
}
