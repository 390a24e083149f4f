/*
 * Base fragment for the MVP split. The subclass fills mPresenter in initInject, usually from
 * getFragmentComponent. The presenter is attached before the views are bound and detached in
 * onDestroy. Unlike BaseActivity, the loading and error callbacks here run on the calling thread,
 * so presenters must call them on the main thread. The ProgressDialog is built lazily on mContext,
 * which SimpleFragment sets in onAttach.
 */
package com.fenvalix.zhuzhi.material.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.di.component.DaggerFragmentComponent;
import com.fenvalix.zhuzhi.material.di.component.FragmentComponent;
import com.fenvalix.zhuzhi.material.di.module.FragmentModule;

import javax.inject.Inject;

/**
 * MVP fragment基类：注入Presenter并绑定view
 */
public abstract class BaseFragment<T extends BasePresenter> extends SimpleFragment implements BaseView {

    @Inject
    protected T mPresenter;
    private ProgressDialog mLoadingDialog;

    /**
     * Builds a new component per call, linked to the component from App, so App.onCreate must have
     * run.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(App.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    /**
     * 在super（绑定控件并init()）之前注入并绑定Presenter
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // This runs last because super binds the views and calls init(), which can therefore
        // already use the attached presenter.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy unbinds the views.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // The dialog is dismissed so that its window is not leaked when the fragment goes away.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(mContext);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * 注入当前fragment
     */
    protected abstract void initInject();
}
