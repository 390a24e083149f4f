/*
 * Binds the four views of a WelcomeActivity into its fields: a BezierBannerDot indicator, a
 * ViewPager, an ImageView and a TextView. unbind nulls them again, after which the binding cannot
 * be reused.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dotlibrary.BezierBannerDot;
import com.fenvalix.zhuzhi.material.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here, naming the field in the message.
    target.mDot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'mDot'", BezierBannerDot.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mIvSplash = Utils.findRequiredViewAsType(source, R.id.ivSplash, "field 'mIvSplash'", ImageView.class);
    target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'mTvHome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // Clearing is one-shot: target is nulled next, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDot = null;
    target.mViewPager = null;
    target.mIvSplash = null;
    target.mTvHome = null;
  }
}
