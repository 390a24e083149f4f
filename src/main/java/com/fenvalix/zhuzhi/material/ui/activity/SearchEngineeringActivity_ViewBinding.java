/*
 * ButterKnife binding for SearchEngineeringActivity that finds the search box, list, empty-view
 * container and empty text by id and assigns them to the activity's fields. unbind then sets those
 * fields back to null.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.ui.widget.ClearEditText;

public class SearchEngineeringActivity_ViewBinding implements Unbinder {
  private SearchEngineeringActivity target;

  @UiThread
  public SearchEngineeringActivity_ViewBinding(SearchEngineeringActivity target) {
    // Without an explicit root view, ids are looked up from the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchEngineeringActivity_ViewBinding(SearchEngineeringActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change that drops one of these views fails when binding happens.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.LRecyclerView, "field 'mLRecyclerView'", LRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mEmptyView'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchEngineeringActivity target = this.target;
    // unbind may run only once. A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mLRecyclerView = null;
    target.mEmptyView = null;
    target.mTvEmpty = null;
  }
}
