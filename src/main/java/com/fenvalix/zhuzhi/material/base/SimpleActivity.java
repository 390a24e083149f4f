/*
 * Base activity that inflates a subclass layout and, unless isShowTopBar returns false, stacks a
 * TopBar above it in a vertical LinearLayout. It then binds ButterKnife views, sets mContext,
 * calls onViewCreated, registers with AppManager and finally calls init. Subclasses supply
 * getLayout and init. The title and left/right helpers all act on the single TopBar made in
 * onCreate, and onDestroy undoes the binding and the AppManager registration. getResources resets
 * the configuration so text size ignores the system font scale.
 */
package com.fenvalix.zhuzhi.material.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.common.utils.AppManager;
import com.fenvalix.zhuzhi.material.ui.widget.TopBar;

/**
 * 最简单的activity
 */
public abstract class SimpleActivity extends AppCompatActivity {
    /***上下文对象****/
    protected Context mContext;
    private Unbinder mUnBinder;
    private TopBar mTopBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化标题栏
        mTopBar = new TopBar(this);
        if (isShowTopBar()) {
            View view = View.inflate(this, getLayout(), null);
            LinearLayout linearLayout = new LinearLayout(this);
            // Setting MATCH_PARENT on the page lets it fill the space left below the bar in the
            // vertical container.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(mTopBar);
            linearLayout.addView(view);
            setContentView(linearLayout);
        } else {
            setContentView(getLayout());
        }
        //通过注解绑定控件
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        onViewCreated();
        // This registration is paired with finishActivity in onDestroy.
        AppManager.getAppManager().addActivity(this);
        init();
    }

    /**
     * 设置字体大小不跟随系统改变
     *
     * @return
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh Configuration with setToDefaults has font scale 1.0. It is applied on every
        // getResources call, so system font size changes never reach this activity's text.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());

        return res;
    }

    /**
     * 当前activity，是否显示TopBar
     *
     * @return true(显示)，false（不显示）
     */
    protected boolean isShowTopBar() {
        return true;
    }

    /**
     * view的初始化完成
     */
    protected void onViewCreated() {

    }

    /***
     * 初始化布局和view控件
     */
    protected abstract int getLayout();

    /***
     * 初始化view
     */
    protected abstract void init();

    /***
     * 中止view
     */
    @Override
    protected void onDestroy() {
        // ButterKnife returns Unbinder.EMPTY when the class has no bindings, and there is nothing
        // to unbind then.
        if (mUnBinder != Unbinder.EMPTY) {
            mUnBinder.unbind();
        }
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    /**
     * 设置顶部背景颜色
     **/
    public void setTopBarBackgroundResource(int resId) {
        mTopBar.setBackgroundResource(resId);
    }

    /***
     * 带返回键的主页面
     */
    public void showLeftImg() {
        // The default back icon simply finishes this activity.
        mTopBar.setLeftImage(R.mipmap.actionbar_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /***
     * 修改左侧按钮
     */
    public void showLeftImg(View.OnClickListener onClickListener) {
        // Keeps the back icon but lets the caller replace what a tap does.
        mTopBar.setLeftImage(R.mipmap.actionbar_back, onClickListener);

    }

    public void showLeftText(String leftText) {
        mTopBar.setLeftText(leftText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /***
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // Writes to the TopBar, not the window title.
        mTopBar.setTitle(title);
    }

    /***
     * 设置标题
     *
     * @param titleId
     */
    @Override
    public void setTitle(int titleId) {
        // Overrides Activity.setTitle(int) so resource titles also go to the TopBar.
        mTopBar.setTitle(titleId);
    }

    //右侧为图标
    public void showRightImg(int resId, View.OnClickListener onClickListener) {
        mTopBar.setRightImage(resId, onClickListener);
    }

    /***
     * 右侧为文字
     *
     * @param rightText
     * @param onClickListener
     */
    public void showRightText(String rightText, View.OnClickListener onClickListener) {
        mTopBar.setRightText(rightText, onClickListener);
    }
}
