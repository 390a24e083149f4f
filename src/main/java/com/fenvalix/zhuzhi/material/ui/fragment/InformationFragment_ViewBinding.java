/*
 * Connects InformationFragment's view fields to the widgets of an inflated layout and disconnects
 * them again. The constructor finds each id under source and casts the view to the field's type.
 * unbind then clears every field and the stored target. A binding can be unbound only once.
 */
package com.fenvalix.zhuzhi.material.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cjj.MaterialRefreshLayout;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.ui.widget.ScrollBottomScrollView;

public class InformationFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null after unbind, which is how a repeated unbind is caught.
   */
  private InformationFragment target;

  @UiThread
  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws if the id is absent from source or
    // the view has another type, and the quoted field name is used in that error.
    target.mMaterialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.MaterialRefreshLayout, "field 'mMaterialRefreshLayout'", MaterialRefreshLayout.class);
    target.mScrollBottomScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollBottomScrollView, "field 'mScrollBottomScrollView'", ScrollBottomScrollView.class);
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mTvBannerItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_item_title, "field 'mTvBannerItemTitle'", TextView.class);
    target.mTvBannerItemLabel = Utils.findRequiredViewAsType(source, R.id.tv_banner_item_label, "field 'mTvBannerItemLabel'", TextView.class);
    target.mTvBannerItemMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_item_message_num, "field 'mTvBannerItemMessageNum'", TextView.class);
    target.mTvBannerItemLookedNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_item_looked_num, "field 'mTvBannerItemLookedNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mLLMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    // A second call to unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the binding stops referencing the fragment before its fields
    // are cleared.
    this.target = null;

    target.mMaterialRefreshLayout = null;
    target.mScrollBottomScrollView = null;
    target.mConvenientBanner = null;
    target.mTvBannerItemTitle = null;
    target.mTvBannerItemLabel = null;
    target.mTvBannerItemMessageNum = null;
    target.mTvBannerItemLookedNum = null;
    target.mRecyclerView = null;
    target.mLLMore = null;
  }
}
