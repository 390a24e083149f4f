/*
 * ButterKnife binding that looks up the views of ChangePersonalInfoActivity's layout by id,
 * assigns them to the activity's fields, and clears them again on unbind. The one-argument
 * constructor binds against the activity's decor view. The two-argument constructor accepts any
 * root view. Every lookup is required, so a missing id or a view of the wrong class throws at bind
 * time, with the quoted field description in the message. unbind may run once per binding; a
 * second call throws.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;

public class ChangePersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind and nulled there, so a repeated unbind can be detected.
   */
  private ChangePersonalInfoActivity target;

  @UiThread
  public ChangePersonalInfoActivity_ViewBinding(ChangePersonalInfoActivity target) {
    // The decor view is the window's root, so every view of the content layout can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePersonalInfoActivity_ViewBinding(ChangePersonalInfoActivity target, View source) {
    this.target = target;

    // Each call finds the id under source and casts the result to the given class. The string
    // names the field only for the error message, so renaming a field or id requires regenerating
    // this class.
    target.mRlPersonalNicknameAndEmail = Utils.findRequiredViewAsType(source, R.id.rl_personal_nickname_and_email, "field 'mRlPersonalNicknameAndEmail'", RelativeLayout.class);
    // Text field and clear icon inside the nickname-and-email container.
    target.mEtNicknameAndEmail = Utils.findRequiredViewAsType(source, R.id.et_nickname_and_email, "field 'mEtNicknameAndEmail'", EditText.class);
    target.mIvClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'mIvClean'", ImageView.class);
    // Telphone section: password field with its display checkbox and container, plus the next
    // button.
    target.mRlPersonalTelphone = Utils.findRequiredViewAsType(source, R.id.rl_personal_telphone, "field 'mRlPersonalTelphone'", RelativeLayout.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    target.mCbDisplayPassword = Utils.findRequiredViewAsType(source, R.id.cbDisplayPassword, "field 'mCbDisplayPassword'", CheckBox.class);
    target.mLlPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'mLlPassword'", LinearLayout.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'mTvNext'", TextView.class);
    // The two step containers, phone field, verification code field, send-code button and change
    // button of the telphone section.
    target.mRlPersonalTelphoneSetpOne = Utils.findRequiredViewAsType(source, R.id.rl_personal_telphone_setp_one, "field 'mRlPersonalTelphoneSetpOne'", RelativeLayout.class);
    target.mRlPersonalTelphoneSetpTwo = Utils.findRequiredViewAsType(source, R.id.rl_personal_telphone_setp_two, "field 'mRlPersonalTelphoneSetpTwo'", RelativeLayout.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'mEtPhoneNumber'", EditText.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'mEtVerifyCode'", EditText.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    target.mLlVerifycode = Utils.findRequiredViewAsType(source, R.id.ll_verifycode, "field 'mLlVerifycode'", LinearLayout.class);
    target.mTvChangeTelphone = Utils.findRequiredViewAsType(source, R.id.tvChangeTelphone, "field 'mTvChangeTelphone'", TextView.class);
    // Password section: old, new and confirm password each have an edit text, a display checkbox
    // and a container, followed by the change button.
    target.mRlPersonalPassword = Utils.findRequiredViewAsType(source, R.id.rl_personal_password, "field 'mRlPersonalPassword'", RelativeLayout.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'mEtOldPassword'", EditText.class);
    target.mCbDisplayOldPassword = Utils.findRequiredViewAsType(source, R.id.cbDisplayOldPassword, "field 'mCbDisplayOldPassword'", CheckBox.class);
    target.mLlOldPassword = Utils.findRequiredViewAsType(source, R.id.ll_old_password, "field 'mLlOldPassword'", LinearLayout.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'mEtNewPassword'", EditText.class);
    target.mCbDisplayNewPassword = Utils.findRequiredViewAsType(source, R.id.cbDisplayNewPassword, "field 'mCbDisplayNewPassword'", CheckBox.class);
    target.mLlNewPassword = Utils.findRequiredViewAsType(source, R.id.ll_new_password, "field 'mLlNewPassword'", LinearLayout.class);
    target.mEtSureNewPassword = Utils.findRequiredViewAsType(source, R.id.etSureNewPassword, "field 'mEtSureNewPassword'", EditText.class);
    target.mCbDisplaySureNewPassword = Utils.findRequiredViewAsType(source, R.id.cbDisplaySureNewPassword, "field 'mCbDisplaySureNewPassword'", CheckBox.class);
    target.mLlSureNewPassword = Utils.findRequiredViewAsType(source, R.id.ll_sure_new_password, "field 'mLlSureNewPassword'", LinearLayout.class);
    target.mTvChangePassword = Utils.findRequiredViewAsType(source, R.id.tvChangePassword, "field 'mTvChangePassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePersonalInfoActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so this binding no longer holds the activity even while its
    // fields are being reset.
    this.target = null;

    // Nulling every bound field drops the activity's references to the old view tree. This list
    // must name the same fields the constructor assigns.
    target.mRlPersonalNicknameAndEmail = null;
    target.mEtNicknameAndEmail = null;
    target.mIvClean = null;
    target.mRlPersonalTelphone = null;
    target.mEtPassword = null;
    target.mCbDisplayPassword = null;
    target.mLlPassword = null;
    target.mTvNext = null;
    target.mRlPersonalTelphoneSetpOne = null;
    target.mRlPersonalTelphoneSetpTwo = null;
    target.mEtPhoneNumber = null;
    target.mLlPhone = null;
    target.mEtVerifyCode = null;
    target.mTvSendCode = null;
    target.mLlVerifycode = null;
    target.mTvChangeTelphone = null;
    target.mRlPersonalPassword = null;
    target.mEtOldPassword = null;
    target.mCbDisplayOldPassword = null;
    target.mLlOldPassword = null;
    target.mEtNewPassword = null;
    target.mCbDisplayNewPassword = null;
    target.mLlNewPassword = null;
    target.mEtSureNewPassword = null;
    target.mCbDisplaySureNewPassword = null;
    target.mLlSureNewPassword = null;
    target.mTvChangePassword = null;
  }
}
