/*
 * Connects EngineeringFragment's view fields to the widgets of an inflated layout and later
 * disconnects them. The constructor looks up each id under source and casts the view to the
 * field's type. unbind clears every field and the stored target, so the fragment no longer holds
 * those views. A binding can be unbound only once.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenvalix.zhuzhi.material.R;

public class EngineeringFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private EngineeringFragment target;

  @UiThread
  public EngineeringFragment_ViewBinding(EngineeringFragment target, View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws if the id is missing from source or
    // the view has another type, and the quoted field name goes into that error message.
    target.mTvChooseType = Utils.findRequiredViewAsType(source, R.id.tv_choose_type, "field 'mTvChooseType'", TextView.class);
    target.mTvChooseIndustry = Utils.findRequiredViewAsType(source, R.id.tv_choose_industry, "field 'mTvChooseIndustry'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.LRecyclerView, "field 'mLRecyclerView'", LRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mEmptyView'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mLlChooseType = Utils.findRequiredViewAsType(source, R.id.ll_choose_type, "field 'mLlChooseType'", LinearLayout.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    target.mTvChooseTypeReset = Utils.findRequiredViewAsType(source, R.id.tv_choose_type_reset, "field 'mTvChooseTypeReset'", TextView.class);
    target.mLlChooseIndustry = Utils.findRequiredViewAsType(source, R.id.ll_choose_industry, "field 'mLlChooseIndustry'", LinearLayout.class);
    target.mRvIndustry = Utils.findRequiredViewAsType(source, R.id.rv_industry, "field 'mRvIndustry'", RecyclerView.class);
    target.mTvChooseIndustryReset = Utils.findRequiredViewAsType(source, R.id.tv_choose_industry_reset, "field 'mTvChooseIndustryReset'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding drops its own reference to the
    // fragment.
    this.target = null;

    target.mTvChooseType = null;
    target.mTvChooseIndustry = null;
    target.mTvSearch = null;
    target.mLRecyclerView = null;
    target.mEmptyView = null;
    target.mTvEmpty = null;
    target.mLlChooseType = null;
    target.mRvType = null;
    target.mTvChooseTypeReset = null;
    target.mLlChooseIndustry = null;
    target.mRvIndustry = null;
    target.mTvChooseIndustryReset = null;
  }
}
