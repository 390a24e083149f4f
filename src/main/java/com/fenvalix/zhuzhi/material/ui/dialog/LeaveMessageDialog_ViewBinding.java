package com.fenvalix.zhuzhi.material.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;

/**
 * Binds the message field and the send button. Both ids are required, and a missing id or a wrong
 * view type throws.
 */
public class LeaveMessageDialog_ViewBinding implements Unbinder {

    private LeaveMessageDialog target;

    @UiThread
    public LeaveMessageDialog_ViewBinding(LeaveMessageDialog target, View source) {
        this.target = target;
        target.mEtLeaveMessage = Utils.findRequiredViewAsType(source, R.id.et_leave_message, "field 'mEtLeaveMessage'", EditText.class);
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveMessageDialog target = this.target;
        // A second unbind throws. After the first call, both dialog view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtLeaveMessage = null;
        target.mTvSend = null;
    }
}
