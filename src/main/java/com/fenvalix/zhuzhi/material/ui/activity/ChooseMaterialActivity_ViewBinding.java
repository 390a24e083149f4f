/*
 * ButterKnife binding for ChooseMaterialActivity: the constructor looks up six views by id and
 * stores them in the activity's fields, and unbind sets those fields back to null.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenvalix.zhuzhi.material.R;

public class ChooseMaterialActivity_ViewBinding implements Unbinder {
  private ChooseMaterialActivity target;

  @UiThread
  public ChooseMaterialActivity_ViewBinding(ChooseMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMaterialActivity_ViewBinding(ChooseMaterialActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view has another type, and the
    // quoted field name appears in the message.
    target.mTvMaterialAreaName = Utils.findRequiredViewAsType(source, R.id.tv_material_area_name, "field 'mTvMaterialAreaName'", TextView.class);
    target.mLlArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'mLlArea'", LinearLayout.class);
    target.mEtMaterialSearch = Utils.findRequiredViewAsType(source, R.id.et_material_search, "field 'mEtMaterialSearch'", EditText.class);
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.LRecyclerView, "field 'mLRecyclerView'", LRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mEmptyView'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMaterialAreaName = null;
    target.mLlArea = null;
    target.mEtMaterialSearch = null;
    target.mLRecyclerView = null;
    target.mEmptyView = null;
    target.mTvEmpty = null;
  }
}
