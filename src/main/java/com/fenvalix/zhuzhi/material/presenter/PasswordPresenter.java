/*
 * Sends password-reset and verification-code requests for the password view. Both methods run a
 * DataManager call through RxUtil's scheduler transformer, then branch on the response's
 * success(): a success goes to a view callback and a failure shows the response message as a
 * toast. The view therefore hears only about successes.
 */
package com.fenvalix.zhuzhi.material.presenter;

import com.fenvalix.zhuzhi.material.base.RxPresenter;
import com.fenvalix.zhuzhi.material.common.rx.CommonSubscriber;
import com.fenvalix.zhuzhi.material.common.rx.RxUtil;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.model.bean.CommonBean;
import com.fenvalix.zhuzhi.material.model.bean.VerifyCodeBean;
import com.fenvalix.zhuzhi.material.presenter.contract.PasswordContract;

import javax.inject.Inject;

public class PasswordPresenter extends RxPresenter<PasswordContract.View> implements PasswordContract.Presenter{

    private DataManager mDataManager;

    @Inject
    public PasswordPresenter(DataManager dataManager){
        mDataManager = dataManager;
    }

    @Override
    public void forgetPassword(String telphone, String passWord) {
        addSubscribe(mDataManager.forgetPassword(telphone, passWord)
                .compose(RxUtil.<CommonBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<CommonBean>(mView, true) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        // A delivered CommonBean can still report failure; success() chooses
                        // between the view callback and a toast of getMsg(), so
                        // forgetPasswordSuccess is never called for a rejected reset.
                        if (commonBean.success()){
                            mView.forgetPasswordSuccess();
                        }else{
                            ToastUtil.showToast(commonBean.getMsg());
                        }
                    }
                })
        );
    }

    @Override
    public void getVerifyCode(String telphone, final String type) {
        addSubscribe(mDataManager.getVerifyCode(telphone,type)
                .compose(RxUtil.<VerifyCodeBean>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<VerifyCodeBean>(mView) {
                    @Override
                    public void onNext(VerifyCodeBean verifyCodeBean) {
                        if (verifyCodeBean.success()){
                            // A failed response never reaches the view; only the toast below
                            // reports it.
                            mView.getVerifyCodeSuccess(verifyCodeBean.getCode(),type);
                        }else{
                            ToastUtil.showToast(verifyCodeBean.getMsg());
                        }
                    }
                })
        );
    }
}
