/*
 * Binds seven views of a MaterialTreeFragment into its fields: an ImageView, title and subtitle
 * TextViews, an empty-state LinearLayout with its TextView, a RecyclerView and a
 * SwipeRefreshLayout. unbind nulls all seven fields and the stored target.
 */
package com.fenvalix.zhuzhi.material.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;

public class MaterialTreeFragment_ViewBinding implements Unbinder {
  private MaterialTreeFragment target;

  @UiThread
  public MaterialTreeFragment_ViewBinding(MaterialTreeFragment target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a layout missing any of these ids or holding
    // another view class throws here.
    target.mIvMaterialTreeChange = Utils.findRequiredViewAsType(source, R.id.iv_material_tree_change, "field 'mIvMaterialTreeChange'", ImageView.class);
    target.mTvMaterialTreeSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_material_tree_subtitle, "field 'mTvMaterialTreeSubtitle'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mEmptyView'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mTvMaterialTreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_material_tree_title, "field 'mTvMaterialTreeTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialTreeFragment target = this.target;
    // unbind may run at most once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMaterialTreeChange = null;
    target.mTvMaterialTreeSubtitle = null;
    target.mEmptyView = null;
    target.mTvEmpty = null;
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mTvMaterialTreeTitle = null;
  }
}
