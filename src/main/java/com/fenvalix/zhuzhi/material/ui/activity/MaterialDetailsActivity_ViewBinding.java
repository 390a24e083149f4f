/*
 * Binds six views of a MaterialDetailsActivity to its fields by resource id, and clears them again
 * on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws when the id is
 * missing from the layout or the view is not of the stated class, naming the field from its
 * description string. The binding keeps a reference to the activity until unbind, which may run
 * only once.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.ui.widget.ProgressWebView;

public class MaterialDetailsActivity_ViewBinding implements Unbinder {
  private MaterialDetailsActivity target;

  @UiThread
  public MaterialDetailsActivity_ViewBinding(MaterialDetailsActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialDetailsActivity_ViewBinding(MaterialDetailsActivity target, View source) {
    this.target = target;

    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mTvFileName'", TextView.class);
    target.mTvFileBelong = Utils.findRequiredViewAsType(source, R.id.tv_file_belong, "field 'mTvFileBelong'", TextView.class);
    target.mRlRootFile = Utils.findRequiredViewAsType(source, R.id.rl_root_file, "field 'mRlRootFile'", RelativeLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mEmptyView'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    // The view at this id must be the custom ProgressWebView class, or the lookup throws.
    target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.ProgressWebView, "field 'mProgressWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDetailsActivity target = this.target;
    // A second unbind finds the reference already nulled and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFileName = null;
    target.mTvFileBelong = null;
    target.mRlRootFile = null;
    target.mEmptyView = null;
    target.mTvEmpty = null;
    target.mProgressWebView = null;
  }
}
