/*
 * ButterKnife binding that fills three view fields of AboutActivity from the layout and clears
 * them again in unbind. The one-argument constructor looks up views in the window's decor view, so
 * it must run after the content view is set; otherwise the required-view lookups throw.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mRlAboutOffical = Utils.findRequiredViewAsType(source, R.id.rl_about_offical, "field 'mRlAboutOffical'", RelativeLayout.class);
    target.mRlAboutCustom = Utils.findRequiredViewAsType(source, R.id.rl_about_custom, "field 'mRlAboutCustom'", RelativeLayout.class);
    target.mTvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'mTvAboutVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null removes the activity's references to these views.
    target.mRlAboutOffical = null;
    target.mRlAboutCustom = null;
    target.mTvAboutVersion = null;
  }
}
