/*
 * Binds each view of ThirdBindActivity's layout to its matching field and clears them again,
 * following Butterknife's Unbinder contract. The two-argument constructor assigns all twelve
 * fields from the given root view, and unbind() nulls the same twelve. unbind() may be called only
 * once, since a second call throws.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;

public class ThirdBindActivity_ViewBinding implements Unbinder {
    private ThirdBindActivity target;

    @UiThread
    public ThirdBindActivity_ViewBinding(ThirdBindActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view has to
        // be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdBindActivity_ViewBinding(ThirdBindActivity target, View source) {
        this.target = target;

        // Every lookup is required: if an id is absent from the layout or the view is not of the
        // stated class, Butterknife throws and names the field from the description string. Both
        // step panels and all their children are bound here, whichever one is currently visible.
        target.mRlBindStepOne = Utils.findRequiredViewAsType(source, R.id.rl_bind_step_one, "field 'mRlBindStepOne'", RelativeLayout.class);
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'mEtPhoneNumber'", EditText.class);
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'mEtVerifyCode'", EditText.class);
        target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
        target.mBtBind = Utils.findRequiredViewAsType(source, R.id.btBind, "field 'mBtBind'", Button.class);
        target.mRlBindStepTwo = Utils.findRequiredViewAsType(source, R.id.rl_bind_step_two, "field 'mRlBindStepTwo'", RelativeLayout.class);
        target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'mEtNickName'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
        target.mCbDisplayPassword = Utils.findRequiredViewAsType(source, R.id.cbDisplayPassword, "field 'mCbDisplayPassword'", CheckBox.class);
        target.mBtCommit = Utils.findRequiredViewAsType(source, R.id.btCommit, "field 'mBtCommit'", Button.class);
        target.mLlProvisions = Utils.findRequiredViewAsType(source, R.id.ll_provisions, "field 'mLlProvisions'", LinearLayout.class);
        target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdBindActivity target = this.target;
        // target doubles as the bound flag, so a second unbind() throws rather than clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so any use of these
        // fields after unbind() sees null.
        target.mRlBindStepOne = null;
        target.mEtPhoneNumber = null;
        target.mEtVerifyCode = null;
        target.mTvSendCode = null;
        target.mBtBind = null;
        target.mRlBindStepTwo = null;
        target.mEtNickName = null;
        target.mEtPassword = null;
        target.mCbDisplayPassword = null;
        target.mBtCommit = null;
        target.mLlProvisions = null;
        target.mTvService = null;
    }
}
