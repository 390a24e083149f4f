/*
 * Pairs a View with a Presenter for editing a user's profile. The Presenter changes the password,
 * phone, email, nickname and head image, and fetches a UserBean. The View has a general
 * changeSuccess with a CommonBean and a separate upload callback with an UploadHeadImgBean.
 */
package com.fenvalix.zhuzhi.material.presenter.contract;

import com.fenvalix.zhuzhi.material.base.BasePresenter;
import com.fenvalix.zhuzhi.material.base.BaseView;
import com.fenvalix.zhuzhi.material.model.bean.CommonBean;
import com.fenvalix.zhuzhi.material.model.bean.UploadHeadImgBean;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;

/**
 * @Des:设置个人信息
 */
public interface PersonalInfoContract {

    interface View extends BaseView {
        void getVerifyCodeSuccess(String code, String type);
        void uploadHeadImgSuccess(UploadHeadImgBean result);
        void changeSuccess(CommonBean result);
        void showPersonInfo(UserBean user);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Password and phone changes take the old phone number, while the email, nickname, image
         * and info requests take an int userId.
         */
        void changePassword(String oldTelphone, String oldPassWord, String newPassWord);
        void changeTelphone(String oldTelphone, String telphone);
        void changeEmail(int userId, String email);
        void changeNickname(int userId, String nickName);
        void getVerifyCode(String phone, String type);
        void uplodaHeadImg(int userId, String userImg,String file);
        void getPersonInfo(int userId);
    }
}
