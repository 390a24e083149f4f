/*
 * Copies the three buttons of the choose-picture layout into the dialog's fields by id, and can
 * clear them again. Each lookup throws an exception naming the field if the id is missing from
 * source or the view is not a Button, so a layout change shows up when the dialog is built rather
 * than at the first tap.
 */
package com.fenvalix.zhuzhi.material.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;

public class ChoosePictureDialog_ViewBinding implements Unbinder {

    private ChoosePictureDialog target;

    @UiThread
    public ChoosePictureDialog_ViewBinding(ChoosePictureDialog target, View source) {
        this.target = target;
        target.btnCamera = Utils.findRequiredViewAsType(source, R.id.btn_camera, "field 'btnCamera'", Button.class);
        target.mBtnPicture = Utils.findRequiredViewAsType(source, R.id.btn_picture, "field 'mBtnPicture'", Button.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoosePictureDialog target = this.target;
        // Because target is cleared on the first call, a second unbind finds it null and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCamera = null;
        target.mBtnPicture = null;
        target.mBtnCancel = null;
    }
}
