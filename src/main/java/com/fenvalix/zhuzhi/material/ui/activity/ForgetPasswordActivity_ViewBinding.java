/*
 * ButterKnife binding for ForgetPasswordActivity. The constructor looks up every view the activity
 * marks with @BindView by id under a source view and assigns it to the matching field. unbind sets
 * those fields back to null and may run only once per binding.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // With no source given, the window's decor view is the search root, so any id in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is not of
    // the expected type. This assumes the layout defines all eleven ids with those view classes.
    target.mRlForgetpasswordStepOne = Utils.findRequiredViewAsType(source, R.id.rl_forgetpassword_step_one, "field 'mRlForgetpasswordStepOne'", RelativeLayout.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'mEtVerifyCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    target.mBtNext = Utils.findRequiredViewAsType(source, R.id.btNext, "field 'mBtNext'", Button.class);
    target.mRlForgetpasswordStepTwo = Utils.findRequiredViewAsType(source, R.id.rl_forgetpassword_step_two, "field 'mRlForgetpasswordStepTwo'", RelativeLayout.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    target.mCbDisplayPassword = Utils.findRequiredViewAsType(source, R.id.cbDisplayPassword, "field 'mCbDisplayPassword'", CheckBox.class);
    target.mEtSurePassword = Utils.findRequiredViewAsType(source, R.id.etSurePassword, "field 'mEtSurePassword'", EditText.class);
    target.mCbDisplaySurePassword = Utils.findRequiredViewAsType(source, R.id.cbDisplaySurePassword, "field 'mCbDisplaySurePassword'", CheckBox.class);
    target.mBtCommit = Utils.findRequiredViewAsType(source, R.id.btCommit, "field 'mBtCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field is null, so any later callback that reads one of these views
    // gets null.
    target.mRlForgetpasswordStepOne = null;
    target.mEtPhoneNumber = null;
    target.mEtVerifyCode = null;
    target.mTvSendCode = null;
    target.mBtNext = null;
    target.mRlForgetpasswordStepTwo = null;
    target.mEtPassword = null;
    target.mCbDisplayPassword = null;
    target.mEtSurePassword = null;
    target.mCbDisplaySurePassword = null;
    target.mBtCommit = null;
  }
}
