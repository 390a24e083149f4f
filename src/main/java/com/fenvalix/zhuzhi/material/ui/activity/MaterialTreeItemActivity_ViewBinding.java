/*
 * Finds the title TextView and the RecyclerView of a MaterialTreeItemActivity and assigns them to
 * its fields. unbind reverses this by nulling both fields and the stored target, so it may run
 * only once.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;

public class MaterialTreeItemActivity_ViewBinding implements Unbinder {
  private MaterialTreeItemActivity target;

  @UiThread
  public MaterialTreeItemActivity_ViewBinding(MaterialTreeItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialTreeItemActivity_ViewBinding(MaterialTreeItemActivity target, View source) {
    this.target = target;

    // Lookups are required and type-checked, so a missing id or a view of another class throws
    // here rather than later in the activity.
    target.mTvMaterialTreeItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_material_tree_item_title, "field 'mTvMaterialTreeItemTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialTreeItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMaterialTreeItemTitle = null;
    target.mRecyclerView = null;
  }
}
