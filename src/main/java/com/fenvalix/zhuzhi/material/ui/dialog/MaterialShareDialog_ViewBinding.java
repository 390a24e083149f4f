/*
 * Fills the share dialog's four entry layouts and its two text views by id, and clears them on
 * unbind. Each lookup throws an exception naming the field if an id is missing or the view has
 * another type. As a result, mTvCollection is non-null once binding succeeds and becomes null only
 * after unbind. That is the one case in which refreshCollectionText skips its label update.
 */
package com.fenvalix.zhuzhi.material.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;

public class MaterialShareDialog_ViewBinding implements Unbinder {

    private MaterialShareDialog target;

    @UiThread
    public MaterialShareDialog_ViewBinding(MaterialShareDialog target, View source) {
        this.target = target;
        target.mLlDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'mLlDownload'", LinearLayout.class);
        target.mLlCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'mLlCollection'", LinearLayout.class);
        target.mLlWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
        target.mLlQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'mLlQq'", LinearLayout.class);
        target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
        target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing this.target before touching any field makes a second unbind throw
        // rather than run twice.
        MaterialShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The null assignments cover all six fields set in the constructor, so none of the
        // dialog's view references survive unbinding.
        target.mLlDownload = null;
        target.mLlCollection = null;
        target.mLlWechat = null;
        target.mLlQq = null;
        target.mTvClose = null;
        target.mTvCollection = null;
    }
}
