/*
 * Drives the login screen. Each login method builds a request map holding only the fields its mode
 * needs, sends it through the shared DataManager.login call, and reports the resulting UserBean to
 * the view via loginSuccess. Every request is composed with rxSchedulerHelper and then
 * handleUserResult, and addSubscribe registers each subscription with the base presenter.
 * Third-party login starts from the event bus: addRxBusSubscribe turns a TO_THIRD_LOGIN event that
 * carries a Platform into a loginByThird call. An ApiException with one fixed message then sends
 * the user to the bind screen.
 */
package com.fenvalix.zhuzhi.material.presenter;

import cn.sharesdk.framework.Platform;

import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.RxPresenter;
import com.fenvalix.zhuzhi.material.common.exception.ApiException;
import com.fenvalix.zhuzhi.material.common.rx.CommonSubscriber;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.BaseBean;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;
import com.fenvalix.zhuzhi.material.model.bean.VerifyCodeBean;
import com.fenvalix.zhuzhi.material.presenter.contract.LoginContract;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Only data source used here; it is set once by the injected constructor and never reassigned.
     */
    private DataManager mDataManager;

    /**
     * Injection point; LoginPresenter_Factory calls this with the DataManager taken from its
     * provider.
     */
    @Inject
    public LoginPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void loginByPhonePassword(String telphone,String passWord) {
        // Keys telphone and passWord go to the same login call as the code and third-party modes;
        // only the set of keys differs between the three methods.
        Map<String,Object> map=new HashMap<>();
        map.put("telphone",telphone);
        map.put("passWord",passWord);
        // rxSchedulerHelper is applied before handleUserResult, which turns the BaseBean<UserBean>
        // stream into UserBean, so onNext receives the bare user object.
        addSubscribe(mDataManager.login(map)
                .compose(RxUtil.<BaseBean<UserBean>>rxSchedulerHelper())
                .compose(RxUtil.<UserBean>handleUserResult())
                .subscribeWith(new CommonSubscriber<UserBean>(mView,true) {
                    @Override
                    public void onNext(UserBean userBean) {
                        mView.loginSuccess(userBean);
                    }
                }));
    }

    @Override
    public void loginByPhoneCode(String telphone,String identifyingCode) {
        // Same flow as loginByPhonePassword with identifyingCode in place of passWord; a phone
        // plus code gives a two-entry map {telphone, identifyingCode}.
        Map<String,Object> map=new HashMap<>();
        map.put("telphone",telphone);
        map.put("identifyingCode",identifyingCode);
        addSubscribe(mDataManager.login(map)
                .compose(RxUtil.<BaseBean<UserBean>>rxSchedulerHelper())
                .compose(RxUtil.<UserBean>handleUserResult())
                .subscribeWith(new CommonSubscriber<UserBean>(mView,true) {
                    @Override
                    public void onNext(UserBean userBean) {
                        mView.loginSuccess(userBean);
                    }
                }));
    }

    @Override
    public void loginByThird(String thirdId, String type) {
        Map<String,Object> map=new HashMap<>();
        // The type picks the key: THIRD_TYPE_WX stores the id under weChatId and THIRD_TYPE_QQ
        // under qqId. Any other type leaves the map empty, and the login call is still made with
        // it.
        switch (type) {
            case Constants.THIRD_TYPE_WX:
                map.put("weChatId",thirdId);
                break;
            case Constants.THIRD_TYPE_QQ:
                map.put("qqId",thirdId);
                break;
            default:
                break;
        }
        addSubscribe(mDataManager.login(map)
                .compose(RxUtil.<BaseBean<UserBean>>rxSchedulerHelper())
                .compose(RxUtil.<UserBean>handleUserResult())
                .subscribeWith(new CommonSubscriber<UserBean>(mView,true) {
                    @Override
                    public void onNext(UserBean userBean) {
                        mView.loginSuccess(userBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the shared error handling always happens.
                        // The bind redirect is added on top, only for an ApiException whose
                        // message equals this exact text; every other error gets just the shared
                        // handling.
                        super.onError(e);
                        if (e instanceof ApiException && "尚未绑定".equals(e.getMessage())) {
                            // The view receives the same thirdId and type that were used for this
                            // login attempt.
                            mView.toThirdBind(thirdId,type);
                        }
                    }
                }));
    }

    @Override
    public void getVerifyCode(String telphone, final String type) {
        // type is sent with the request and also echoed to the view on success, hence final for
        // capture by the anonymous subscriber. No result unwrapping is composed here; success is
        // checked by hand in onNext.
        addSubscribe(mDataManager.getVerifyCode(telphone,type)
                .compose(RxUtil.<VerifyCodeBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<VerifyCodeBean>(mView) {
                    @Override
                    public void onNext(VerifyCodeBean verifyCodeBean) {
                        // A response that arrives but reports failure shows its message as a toast
                        // and makes no view call.
                        if (verifyCodeBean.success()) {
                            mView.getVerifyCodeSuccess(verifyCodeBean.getCode(),type);
                        } else {
                            ToastUtil.showToast(verifyCodeBean.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void addRxBusSubscribe() {
        // Registers through the base presenter's bus helper; nothing in this class calls this
        // method, so bus-driven login starts only once it is invoked.
        addRxBusSubscribe(Event.class, new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                // third-party authorization result
                if (event.getWhat()==Event.TO_THIRD_LOGIN) {
                    // Here the message field carries the platform type rather than text; a null
                    // type skips the switch entirely.
                    String type=event.getMessage();
                    if (type!=null) {
                        switch (type) {
                            case Constants.THIRD_TYPE_WX:
                                // The event data is cast to Platform, and getDb().getUserId()
                                // supplies the third-party id; null data means no login call.
                                Platform platform_wx=(Platform)event.getData();
                                if (platform_wx!=null) {
                                    loginByThird(platform_wx.getDb().getUserId(),Constants.THIRD_TYPE_WX);
                                }
                                break;
                            case Constants.THIRD_TYPE_QQ:
                                // Same as the WeChat case, but loginByThird then sends the id
                                // under qqId.
                                Platform platform_qq=(Platform)event.getData();
                                if (platform_qq!=null) {
                                    loginByThird(platform_qq.getDb().getUserId(),Constants.THIRD_TYPE_QQ);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }
}
