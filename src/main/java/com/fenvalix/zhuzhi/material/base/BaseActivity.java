/*
 * Base activity for the MVP split. A subclass fills mPresenter in initInject, usually from the
 * component built by getActivityComponent. The presenter is attached in onViewCreated and detached
 * in onDestroy. The BaseView callbacks for loading and error messages are posted through
 * runOnUiThread, so a presenter may call them from any thread. A single ProgressDialog is created
 * lazily and reused for the life of the activity.
 */
package com.fenvalix.zhuzhi.material.base;

import android.app.ProgressDialog;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.di.component.ActivityComponent;
import com.fenvalix.zhuzhi.material.di.component.DaggerActivityComponent;
import com.fenvalix.zhuzhi.material.di.module.ActivityModule;

import javax.inject.Inject;

/**
 * MVP activity基类：注入Presenter并绑定view
 */
public abstract class BaseActivity<T extends BasePresenter> extends SimpleActivity implements BaseView {

    @Inject
    protected T mPresenter;
    private ProgressDialog mLoadingDialog;

    /**
     * Builds a new component on each call, linked to the application component from App, so
     * App.onCreate must have run first.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(App.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    /**
     * 在init()之前注入并绑定Presenter
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initInject();
        // If initInject left the field unset, nothing is attached and the screen works without a
        // presenter.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy, so it drops its view reference before
        // the activity is torn down.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // A dialog still showing when the activity goes away would leak its window, so it is
        // dismissed here.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built only on the first call; later calls show the same instance
                // again.
                if (mLoadingDialog == null) {
                    mLoadingDialog = new ProgressDialog(BaseActivity.this);
                    mLoadingDialog.setMessage("加载中...");
                    mLoadingDialog.setCanceledOnTouchOutside(false);
                }
                mLoadingDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showErrorMsg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 注入当前activity
     */
    protected abstract void initInject();
}
