/*
 * Connects the activity's annotated view fields to views in its layout, and clears them again. The
 * one-argument constructor uses the window's decor view as the root for the lookups. The
 * two-argument constructor resolves each id with findRequiredViewAsType. unbind() clears the
 * stored target first, then nulls every field. Both constructors are marked for the UI thread.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.fenvalix.zhuzhi.material.R;

public class EngineeringDetailsActivity_ViewBinding implements Unbinder {
  private EngineeringDetailsActivity target;

  @UiThread
  public EngineeringDetailsActivity_ViewBinding(EngineeringDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngineeringDetailsActivity_ViewBinding(EngineeringDetailsActivity target, View source) {
    this.target = target;

    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mTvFileName'", TextView.class);
    target.mTvFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'mTvFileType'", TextView.class);
    target.mTvFileIndustry = Utils.findRequiredViewAsType(source, R.id.tv_file_industry, "field 'mTvFileIndustry'", TextView.class);
    target.mTvUploadTime = Utils.findRequiredViewAsType(source, R.id.tv_upload_time, "field 'mTvUploadTime'", TextView.class);
    target.mRlRootFile = Utils.findRequiredViewAsType(source, R.id.rl_root_file, "field 'mRlRootFile'", RelativeLayout.class);
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfView'", PDFView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringDetailsActivity target = this.target;
    // The target is cleared before the fields, so a second unbind() call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFileName = null;
    target.mTvFileType = null;
    target.mTvFileIndustry = null;
    target.mTvUploadTime = null;
    target.mRlRootFile = null;
    target.mPdfView = null;
    target.mProgressBar = null;
  }
}
