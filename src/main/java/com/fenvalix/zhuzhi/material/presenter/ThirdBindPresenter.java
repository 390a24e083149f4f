/*
 * Binds a third-party account, of type THIRD_TYPE_WX or THIRD_TYPE_QQ, to a phone number. The view
 * first asks for a verification code, then calls one of the two thirdBind overloads, and the bound
 * user comes back through thirdBindSuccess. Both overloads build a parameter map, choose the id
 * key from the type string, and send the map through the same DataManager.thirdBind pipeline; the
 * longer overload also sends a password and a name. Every request is bound to mView through
 * CommonSubscriber and registered with addSubscribe.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.RxPresenter;
import com.fenvalix.zhuzhi.material.common.rx.CommonSubscriber;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.BaseBean;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;
import com.fenvalix.zhuzhi.material.model.bean.VerifyCodeBean;
import com.fenvalix.zhuzhi.material.presenter.contract.ThirdBindContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ThirdBindPresenter extends RxPresenter<ThirdBindContract.View>
        implements ThirdBindContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public ThirdBindPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void thirdBind(String telphone, String identifyingCode, String thirdId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("telphone", telphone);
        map.put("identifyingCode", identifyingCode);
        // A switch on a String compares with equals, so type must match Constants.THIRD_TYPE_WX or
        // THIRD_TYPE_QQ exactly. Any other value leaves the third-party id out of the map, and a
        // null type throws NullPointerException before any request is made.
        switch (type) {
            case Constants.THIRD_TYPE_WX:
                map.put("weChatId", thirdId);
                break;
            case Constants.THIRD_TYPE_QQ:
                map.put("qqId", thirdId);
                break;
        }
        // handleUserResult narrows the BaseBean<UserBean> reply to a UserBean, so onNext can pass
        // it straight to thirdBindSuccess. This pipeline is the same in both overloads.
        addSubscribe(
                mDataManager
                        .thirdBind(map)
                        .compose(RxUtil.<BaseBean<UserBean>>rxSchedulerHelper())
                        .compose(RxUtil.<UserBean>handleUserResult())
                        .subscribeWith(
                                new CommonSubscriber<UserBean>(mView, true) {
                                    @Override
                                    public void onNext(UserBean userBean) {
                                        mView.thirdBindSuccess(userBean);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                }));
    }

    /**
     * Sends the same request as the shorter overload, with passWord and name keys added. Both
     * overloads go through the same DataManager.thirdBind call and report to the same view method.
     */
    @Override
    public void thirdBind(
            String telphone,
            String identifyingCode,
            String passWord,
            String name,
            String thirdId,
            String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("telphone", telphone);
        map.put("identifyingCode", identifyingCode);
        map.put("passWord", passWord);
        map.put("name", name);
        // Key choice follows the same rule as above. For example, type THIRD_TYPE_QQ with thirdId
        // "123" produces map entries for telphone, identifyingCode, passWord, name and qqId="123".
        switch (type) {
            case Constants.THIRD_TYPE_WX:
                map.put("weChatId", thirdId);
                break;
            case Constants.THIRD_TYPE_QQ:
                map.put("qqId", thirdId);
                break;
        }
        addSubscribe(
                mDataManager
                        .thirdBind(map)
                        .compose(RxUtil.<BaseBean<UserBean>>rxSchedulerHelper())
                        .compose(RxUtil.<UserBean>handleUserResult())
                        .subscribeWith(
                                new CommonSubscriber<UserBean>(mView, true) {
                                    @Override
                                    public void onNext(UserBean userBean) {
                                        mView.thirdBindSuccess(userBean);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                }));
    }

    /**
     * Unlike the registration flow, a successful reply gives the view both the code and
     * getUserNum(), along with the unchanged type.
     */
    @Override
    public void getVerifyCode(String telphone, final String type) {
        addSubscribe(
                mDataManager
                        .getVerifyCode(telphone, type)
                        .compose(RxUtil.<VerifyCodeBean>rxSchedulerHelper())
                        .subscribeWith(
                                new CommonSubscriber<VerifyCodeBean>(mView) {
                                    @Override
                                    public void onNext(VerifyCodeBean verifyCodeBean) {
                                        // A reply whose success() is false shows only its message
                                        // as a toast; the view is not called.
                                        if (verifyCodeBean.success()) {
                                            mView.getVerifyCodeSuccess(
                                                    verifyCodeBean.getCode(), verifyCodeBean.getUserNum(), type);
                                        } else {
                                            ToastUtil.showToast(verifyCodeBean.getMsg());
                                        }
                                    }
                                }));
    }
}
