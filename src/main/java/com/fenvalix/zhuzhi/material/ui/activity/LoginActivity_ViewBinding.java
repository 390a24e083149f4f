/*
 * Butter Knife view binding for LoginActivity. The two-argument constructor looks up each of the
 * ten views by id in the given root and assigns them to the activity's package-visible fields.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout must
 * contain every id. The one-argument form uses the window's decor view, so it must run after the
 * content view is set. unbind nulls every field and throws if it is called a second time.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.zhuzhi.material.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks up views in the whole window, which includes the layout set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtPassWord = Utils.findRequiredViewAsType(source, R.id.etPassWord, "field 'mEtPassWord'", EditText.class);
    target.mBtLogin = Utils.findRequiredViewAsType(source, R.id.btLogin, "field 'mBtLogin'", Button.class);
    target.mCbDisplayPassword = Utils.findRequiredViewAsType(source, R.id.cbDisplayPassword, "field 'mCbDisplayPassword'", CheckBox.class);
    target.mTvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    target.mTvTypeLogin = Utils.findRequiredViewAsType(source, R.id.tv_type_login, "field 'mTvTypeLogin'", TextView.class);
    target.mTvResgiter = Utils.findRequiredViewAsType(source, R.id.tv_resgiter, "field 'mTvResgiter'", TextView.class);
    target.mLlLoginWx = Utils.findRequiredViewAsType(source, R.id.ll_login_wx, "field 'mLlLoginWx'", LinearLayout.class);
    target.mLlLoginQq = Utils.findRequiredViewAsType(source, R.id.ll_login_qq, "field 'mLlLoginQq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call fail with the IllegalStateException
    // above.
    this.target = null;

    target.mEtPhoneNumber = null;
    target.mEtPassWord = null;
    target.mBtLogin = null;
    target.mCbDisplayPassword = null;
    target.mTvForgetPassword = null;
    target.mTvSendCode = null;
    target.mTvTypeLogin = null;
    target.mTvResgiter = null;
    target.mLlLoginWx = null;
    target.mLlLoginQq = null;
  }
}
