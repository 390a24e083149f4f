/*
 * Looks up four LinearLayouts of a share layout by id and stores them in a ShareDialog's fields,
 * and unbind releases them. Each lookup throws an exception naming the field if the id is absent
 * from source or the view is not a LinearLayout, so a layout missing any entry fails when binding
 * starts.
 */
package com.fenvalix.zhuzhi.material.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;

public class ShareDialog_ViewBinding implements Unbinder {

    private ShareDialog target;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;
        target.mLlShareWechat = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat, "field 'mLlShareWechat'", LinearLayout.class);
        target.mLlShareCircle = Utils.findRequiredViewAsType(source, R.id.ll_share_circle, "field 'mLlShareCircle'", LinearLayout.class);
        target.mLlShareQq = Utils.findRequiredViewAsType(source, R.id.ll_share_qq, "field 'mLlShareQq'", LinearLayout.class);
        target.mLlShareQzone = Utils.findRequiredViewAsType(source, R.id.ll_share_qzone, "field 'mLlShareQzone'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the fields makes the binding single-use; a repeated unbind throws
        // IllegalStateException.
        ShareDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These assignments release every view reference set in the constructor.
        target.mLlShareWechat = null;
        target.mLlShareCircle = null;
        target.mLlShareQq = null;
        target.mLlShareQzone = null;
    }
}
