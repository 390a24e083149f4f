/*
 * Drives the registration screen. It asks DataManager to create an account or to send a
 * verification code, and reports the outcome to RegisterContract.View. Both calls follow the same
 * path: a scheduler transform, a CommonSubscriber bound to mView, and addSubscribe on the base
 * presenter.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.base.RxPresenter;
import com.fenvalix.zhuzhi.material.common.rx.CommonSubscriber;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.BaseBean;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;
import com.fenvalix.zhuzhi.material.model.bean.VerifyCodeBean;
import com.fenvalix.zhuzhi.material.presenter.contract.RegisterContract;

import javax.inject.Inject;

public class RegisterPresenter extends RxPresenter<RegisterContract.View>
        implements RegisterContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public RegisterPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void register(String name, String telphone, String passWord) {
        // The scheduler transform is applied while the stream still carries BaseBean<UserBean>.
        // handleUserResult then turns it into a stream of UserBean, so onNext hands the unwrapped
        // user straight to registerSuccess.
        addSubscribe(
                mDataManager
                        .register(name, telphone, passWord)
                        .compose(RxUtil.<BaseBean<UserBean>>rxSchedulerHelper())
                        .compose(RxUtil.<UserBean>handleUserResult())
                        .subscribeWith(
                                new CommonSubscriber<UserBean>(mView, true) {
                                    @Override
                                    public void onNext(UserBean userBean) {
                                        mView.registerSuccess(userBean);
                                    }
                                }));
    }

    /**
     * type is final because the anonymous subscriber reads it. It is passed back to the view
     * unchanged together with the returned code.
     */
    @Override
    public void getVerifyCode(String telphone, final String type) {
        addSubscribe(
                mDataManager
                        .getVerifyCode(telphone, type)
                        .compose(RxUtil.<VerifyCodeBean>rxSchedulerHelper())
                        .subscribeWith(
                                new CommonSubscriber<VerifyCodeBean>(mView) {
                                    // This subscriber is built without the boolean flag that
                                    // register passes to CommonSubscriber.
                                    @Override
                                    public void onNext(VerifyCodeBean verifyCodeBean) {
                                        // When success() is false, no view method is called; the
                                        // user sees only the reply's message as a toast.
                                        if (verifyCodeBean.success()) {
                                            mView.getVerifyCodeSuccess(verifyCodeBean.getCode(), type);
                                        } else {
                                            ToastUtil.showToast(verifyCodeBean.getMsg());
                                        }
                                    }
                                }));
    }
}
