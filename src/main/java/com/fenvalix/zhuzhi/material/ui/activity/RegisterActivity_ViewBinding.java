/*
 * Connects the views of RegisterActivity to its fields and later releases them. The constructor
 * looks up each view by id inside a source view and casts it to the field's type, and unbind sets
 * those fields back to null. An instance supports one bind followed by one unbind.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means unbind has already run.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no source view given, the activity's window decor view is searched, so the layout must
    // already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has another type,
    // and the quoted field name appears in that error.
    target.mRlRegisterStepOne = Utils.findRequiredViewAsType(source, R.id.rl_register_step_one, "field 'mRlRegisterStepOne'", RelativeLayout.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'mEtVerifyCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    target.mBtNext = Utils.findRequiredViewAsType(source, R.id.btNext, "field 'mBtNext'", Button.class);
    target.mRlRegisterStepTwo = Utils.findRequiredViewAsType(source, R.id.rl_register_step_two, "field 'mRlRegisterStepTwo'", RelativeLayout.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'mEtNickName'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    target.mCbDisplayPassword = Utils.findRequiredViewAsType(source, R.id.cbDisplayPassword, "field 'mCbDisplayPassword'", CheckBox.class);
    target.mEtSurePassword = Utils.findRequiredViewAsType(source, R.id.etSurePassword, "field 'mEtSurePassword'", EditText.class);
    target.mCbDisplaySurePassword = Utils.findRequiredViewAsType(source, R.id.cbDisplaySurePassword, "field 'mCbDisplaySurePassword'", CheckBox.class);
    target.mBtRegister = Utils.findRequiredViewAsType(source, R.id.btRegister, "field 'mBtRegister'", Button.class);
    target.mLlProvisions = Utils.findRequiredViewAsType(source, R.id.ll_provisions, "field 'mLlProvisions'", LinearLayout.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views of its layout.
    target.mRlRegisterStepOne = null;
    target.mEtPhoneNumber = null;
    target.mEtVerifyCode = null;
    target.mTvSendCode = null;
    target.mBtNext = null;
    target.mRlRegisterStepTwo = null;
    target.mEtNickName = null;
    target.mEtPassword = null;
    target.mCbDisplayPassword = null;
    target.mEtSurePassword = null;
    target.mCbDisplaySurePassword = null;
    target.mBtRegister = null;
    target.mLlProvisions = null;
    target.mTvService = null;
  }
}
