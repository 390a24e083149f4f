/*
 * A horizontal bottom bar in which each tab shows one fragment inside a container and hides the
 * fragments of the other tabs. The host calls setFrameLayoutId and then addTab for each tab; every
 * tap and every restore goes through select, which builds a single fragment transaction and
 * recolours all tabs. Each tab's title doubles as its fragment tag, so fragments that the
 * FragmentManager restores after recreation are found by tag and reused. onSaveInstanceState and
 * onRestoreInstanceState only act when the host activity calls them.
 */
package com.fenvalix.zhuzhi.material.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.zhuzhi.material.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：每个tab对应一个fragment，点击tab时在frameLayout中显示对应fragment，隐藏其他fragment
 */
public class MainNavigateTabBar extends LinearLayout {
    private static final String KEY_CURRENT_TAG = "MainNavigateTabBar.currentTag";

    /**
     * Tabs in insertion order; select walks this list, so a tab that has not been added yet is
     * never shown, hidden or recoloured.
     */
    private List<ViewHolder> mViewHolderList = new ArrayList<>();
    /**
     * Null until the first addTab; onSaveInstanceState writes nothing while it is null.
     */
    private ViewHolder mCurrentSelectedTab;
    /**
     * Must be set before the first addTab, because adding the first tab already adds its fragment
     * to this container.
     */
    private int mFrameLayoutId;

    public MainNavigateTabBar(Context context) {
        this(context, null);
    }

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置显示fragment的容器id
     */
    public void setFrameLayoutId(int frameLayoutId) {
        mFrameLayoutId = frameLayoutId;
    }

    /**
     * 添加tab，第一个tab默认选中
     */
    public void addTab(Class<?> fragmentClass, TabParam tabParam) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_main_tab, this, false);
        ViewHolder holder = new ViewHolder();
        // The title is the fragment tag, so titles must differ: two tabs with the same title would
        // find the same fragment.
        holder.tag = tabParam.title;
        holder.fragmentClass = fragmentClass;
        holder.tabParam = tabParam;
        holder.tabIcon = (ImageView) view.findViewById(R.id.iv_tab_icon);
        holder.tabTitle = (TextView) view.findViewById(R.id.tv_tab_title);
        holder.tabTitle.setText(tabParam.title);
        view.setTag(holder);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select((ViewHolder) v.getTag());
            }
        });
        // Width 0 with weight 1 splits the bar evenly, so with four tabs each one gets a quarter.
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mViewHolderList.add(holder);
        // Only the first tab is selected here, which creates its fragment right away; later tabs
        // are only drawn in the unselected style.
        if (mViewHolderList.size() == 1) {
            select(holder);
        } else {
            refreshTab(holder, false);
        }
    }

    /**
     * 显示tab对应的fragment（第一次显示时创建，已存在的按tag复用），隐藏其他fragment
     */
    private void select(ViewHolder holder) {
        // The view must sit inside a FragmentActivity, because this cast fails for any other
        // context.
        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (ViewHolder viewHolder : mViewHolderList) {
            Fragment fragment = fragmentManager.findFragmentByTag(viewHolder.tag);
            if (viewHolder == holder) {
                // A fragment is created only the first time its tag is missing; after a restore,
                // findFragmentByTag returns the restored fragment and it is shown instead of added
                // again.
                if (fragment == null) {
                    fragment = Fragment.instantiate(getContext(), viewHolder.fragmentClass.getName());
                    transaction.add(mFrameLayoutId, fragment, viewHolder.tag);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            refreshTab(viewHolder, viewHolder == holder);
        }
        // commitNow runs the transaction at once, so the next select sees the newly added fragment
        // when it looks it up by tag.
        transaction.commitNow();
        mCurrentSelectedTab = holder;
    }

    private void refreshTab(ViewHolder holder, boolean selected) {
        holder.tabIcon.setImageResource(selected ? holder.tabParam.iconSelectedResId : holder.tabParam.iconResId);
        // Blue text marks the selected tab and grey the others; the icon switches between the two
        // resource ids in TabParam in the same way.
        holder.tabTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_1897F2 : R.color.color_828C99));
    }

    /**
     * 保存当前选中的tab
     */
    public void onSaveInstanceState(Bundle outState) {
        if (mCurrentSelectedTab != null) {
            outState.putString(KEY_CURRENT_TAG, mCurrentSelectedTab.tag);
        }
    }

    /**
     * 恢复选中的tab，复用系统恢复的fragment
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // If nothing was saved, getString returns null and no title matches, so the selection made
        // by addTab remains. Tabs must be added before this runs, because only mViewHolderList is
        // searched.
        String tag = savedInstanceState.getString(KEY_CURRENT_TAG);
        for (ViewHolder holder : mViewHolderList) {
            if (holder.tag.equals(tag)) {
                select(holder);
                break;
            }
        }
    }

    private static class ViewHolder {
        String tag;
        Class<?> fragmentClass;
        TabParam tabParam;
        ImageView tabIcon;
        TextView tabTitle;
    }

    public static class TabParam {
        public int iconResId;
        public int iconSelectedResId;
        public String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }
}
