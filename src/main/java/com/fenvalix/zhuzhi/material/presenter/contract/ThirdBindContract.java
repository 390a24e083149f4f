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
         * The success callback also reports, as an int, how many accounts the phone already has.
         */
        void getVerifyCodeSuccess(String code, int userNum, String type);
    }

    interface Presenter extends BasePresenter<View> {
        void thirdBind(String telphone, String identifyingCode, String passWord, String name, String thirdId, String type);
        /**
         * This overload leaves out passWord and name.
         */
        void thirdBind(String telphone, String identifyingCode, String thirdId, String type);
        void getVerifyCode(String phone, String type);
    }
}
