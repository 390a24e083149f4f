/*
 * Binds a QueryFragment's PagerSlidingTabStrip, ViewPager and search ImageView from a root view
 * the caller supplies, and nulls the three fields on unbind.
 */
package com.fenvalix.zhuzhi.material.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;
import com.qinjie.pagerslidingtabstrip.PagerSlidingTabStrip;

public class QueryFragment_ViewBinding implements Unbinder {
  private QueryFragment target;

  @UiThread
  public QueryFragment_ViewBinding(QueryFragment target, View source) {
    this.target = target;

    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.pagerSlidingTabStrip, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIvQuerySearch = Utils.findRequiredViewAsType(source, R.id.iv_query_search, "field 'mIvQuerySearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryFragment target = this.target;
    // Once cleared, target stays null and any further unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
    target.mIvQuerySearch = null;
  }
}
