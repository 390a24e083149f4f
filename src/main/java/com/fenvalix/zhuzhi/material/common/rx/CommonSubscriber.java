/*
 * Base RxJava subscriber that ties a stream to a BaseView. If asked, it shows the loading dialog
 * on start and hides it on completion or error, and it turns any failure into a message for the
 * view. Subclasses implement only onNext. The constructors decide whether the dialog is shown and
 * set an optional fallback error text.
 */
package com.fenvalix.zhuzhi.material.common.rx;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.fenvalix.zhuzhi.material.base.BaseView;
import com.fenvalix.zhuzhi.material.common.exception.ApiException;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    private BaseView mView;
    private String mErrorMsg;
    private boolean mIsShowProgressDialog;

    protected CommonSubscriber(BaseView view) {
        this.mView = view;

    }
    protected CommonSubscriber(BaseView view, String errorMsg) {
        this.mView = view;
        this.mErrorMsg = errorMsg;
    }
    protected CommonSubscriber(BaseView view, boolean isShowProgressDialog) {
        this.mView = view;
        this.mIsShowProgressDialog = isShowProgressDialog;
    }
    protected CommonSubscriber(BaseView view, String errorMsg, boolean isShowProgressDialog) {
        this.mView = view;
        this.mErrorMsg = errorMsg;
        this.mIsShowProgressDialog = isShowProgressDialog;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mIsShowProgressDialog) {
            mView.showLoading();
        }
    }

    @Override
    public void onComplete() {
        if (mIsShowProgressDialog) {
            mView.hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        // With no view, errors are dropped without any message.
        if (mView == null) return;
        if (mIsShowProgressDialog) {
            mView.hideLoading();
        }
        // Checks run from specific types down. An ApiException shows its own message, and
        // mErrorMsg is used only when no listed type matches. For example, a
        // SocketTimeoutException shows the timeout text even when a custom errorMsg was given, and
        // an unlisted exception with no errorMsg shows the unknown-error text.
        if (e instanceof HttpException) {
            mView.showErrorMsg("网络错误");
        } else if (e instanceof ConnectException) {
            mView.showErrorMsg("服务器异常");
        } else if (e instanceof JsonParseException) {
            mView.showErrorMsg("数据解析异常");
        } else if (e instanceof SocketTimeoutException) {
            mView.showErrorMsg("网络连接超时");
        }else if(e instanceof ApiException){
            mView.showErrorMsg(e.getMessage());
        } else if (!TextUtils.isEmpty(mErrorMsg)) {
            mView.showErrorMsg(mErrorMsg);
        } else {
            mView.showErrorMsg("未知错误");
        }
    }
}
