/*
 * Base fragment that inflates the layout given by getLayout. Once the view exists it binds the
 * annotated views with ButterKnife, then calls init(). The binding is released in onDestroy, so
 * subclasses see bound views from init() onward.
 */
package com.fenvalix.zhuzhi.material.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 最简单的fragment
 */
public abstract class SimpleFragment extends Fragment {
    /***上下文对象****/
    protected Context mContext;
    private Unbinder mUnBinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for subclasses, for example as the context of BaseFragment's loading dialog.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //通过注解绑定控件
        mUnBinder = ButterKnife.bind(this, view);
        init();
    }

    /***
     * 在onDestroy中解绑：子类的onDestroy还会用到绑定的控件
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binder is null when the view was never created, for example when the fragment is
        // destroyed before onViewCreated.
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    /***
     * 初始化布局
     */
    protected abstract int getLayout();

    /***
     * 初始化view
     */
    protected abstract void init();
}
