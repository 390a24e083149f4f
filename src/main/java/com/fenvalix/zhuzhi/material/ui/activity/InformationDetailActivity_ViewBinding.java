/*
 * Binds the detail activity's view fields by looking up each id under a root view, and clears them
 * again on unbind. All eleven fields are set in the constructor and nulled in unbind, in the same
 * order. findRequiredViewAsType throws an exception naming the field when an id is absent or has
 * the wrong view type, so the layout must contain every listed id. The constructor has to run
 * after the activity's content view is set, or none of the lookups can succeed.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.ui.widget.ScrollBottomScrollView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class InformationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterwards marks the bindings as already cleared.
   */
  private InformationDetailActivity target;

  @UiThread
  public InformationDetailActivity_ViewBinding(InformationDetailActivity target) {
    // The window's decor view serves as the search root, so the ids are looked up across the whole
    // content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationDetailActivity_ViewBinding(InformationDetailActivity target, View source) {
    this.target = target;

    target.mScrollBottomScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollBottomScrollView, "field 'mScrollBottomScrollView'", ScrollBottomScrollView.class);
    target.mTvInformationTitle = Utils.findRequiredViewAsType(source, R.id.tv_information_title, "field 'mTvInformationTitle'", TextView.class);
    target.mTvInformationDate = Utils.findRequiredViewAsType(source, R.id.tv_information_date, "field 'mTvInformationDate'", TextView.class);
    target.mIvInformationHeader = Utils.findRequiredViewAsType(source, R.id.iv_information_header, "field 'mIvInformationHeader'", ImageView.class);
    target.mTvInformationResourse = Utils.findRequiredViewAsType(source, R.id.tv_information_resourse, "field 'mTvInformationResourse'", TextView.class);
    target.mHtmlTextView = Utils.findRequiredViewAsType(source, R.id.html_text, "field 'mHtmlTextView'", HtmlTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLLMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mLLMore'", LinearLayout.class);
    target.mTvInformationComment = Utils.findRequiredViewAsType(source, R.id.tv_information_comment, "field 'mTvInformationComment'", TextView.class);
    target.mIvInformationCollection = Utils.findRequiredViewAsType(source, R.id.iv_information_collection, "field 'mIvInformationCollection'", ImageView.class);
    target.mIvInformationShare = Utils.findRequiredViewAsType(source, R.id.iv_information_share, "field 'mIvInformationShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationDetailActivity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so even an interrupted unbind counts
    // as done.
    this.target = null;

    target.mScrollBottomScrollView = null;
    target.mTvInformationTitle = null;
    target.mTvInformationDate = null;
    target.mIvInformationHeader = null;
    target.mTvInformationResourse = null;
    target.mHtmlTextView = null;
    target.mRecyclerView = null;
    target.mLLMore = null;
    target.mTvInformationComment = null;
    target.mIvInformationCollection = null;
    target.mIvInformationShare = null;
  }
}
