/*
 * Main screen holding a bottom tab bar of three fragments, information, query and mine, which are
 * swapped into the main_container frame. The tab bar saves its state with the activity and
 * restores it after recreation, so the selected tab survives. Back is handled as a double press:
 * the first press shows a toast, and a second press within two seconds exits the whole app through
 * AppManager.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.base.SimpleActivity;
import com.fenvalix.zhuzhi.material.common.utils.AppManager;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.ui.fragment.InformationFragment;
import com.fenvalix.zhuzhi.material.ui.fragment.MineFragment;
import com.fenvalix.zhuzhi.material.ui.fragment.QueryFragment;
import com.fenvalix.zhuzhi.material.ui.widget.MainNavigateTabBar;

import javax.annotation.Nullable;

public class MainActivity extends SimpleActivity {
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;

    /**
     * These strings are the tab labels passed to each TabParam.
     */
    private static final String TAG_PAGE_INFORMATION = "资讯";
    private static final String TAG_PAGE_MATERIAL = "查询";
    private static final String TAG_PAGE_MINE = "我的";

    @BindView(R.id.mainTabBar)
    MainNavigateTabBar mNavigateTabBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //恢复底部导航栏的状态
        mNavigateTabBar.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(@Nullable Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存底部导航栏的状态
        mNavigateTabBar.onSaveInstanceState(outState);
    }

    @Override
    protected boolean isShowTopBar() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // The container id is set before any tab is added, since the fragments are placed into
        // that frame.
        mNavigateTabBar.setFrameLayoutId(R.id.main_container);
        // Tabs appear in the order they are added; each TabParam pairs the unselected and selected
        // icons with the label.
        mNavigateTabBar.addTab(InformationFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.tab_information_unselect,
                R.mipmap.tab_information_select, TAG_PAGE_INFORMATION));
        mNavigateTabBar.addTab(QueryFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.tab_search_unselect,
                R.mipmap.tab_search_select, TAG_PAGE_MATERIAL));
        mNavigateTabBar.addTab(MineFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.tab_me_unselect,
                R.mipmap.tab_me_select, TAG_PAGE_MINE));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at time t with mExitTime 0 shows the toast and records t; a press
            // at t+1500 exits; a press at t+2500 shows the toast again and restarts the window.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtil.showToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(this);
            }

            // Returning true consumes the back key, so the default handling never finishes the
            // activity on its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
