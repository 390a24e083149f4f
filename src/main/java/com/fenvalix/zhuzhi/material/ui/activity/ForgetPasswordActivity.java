/*
 * Runs a two-step password reset. In step one the user enters a phone number and asks the
 * presenter for a verification code. getVerifyCodeSuccess stores the returned code and starts a
 * countdown that blocks resending until it ends. Next compares the typed code with the stored one
 * and swaps the visible container to step two. There, two password fields, each with a show/hide
 * checkbox, gate the Commit button, which sends the phone number captured at send time and the
 * encoded new password to the presenter. The mIsStepTwo flag is shared by Next, the back key and
 * the title-bar button, so going back from step two returns to step one instead of closing.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.BaseActivity;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.common.rx.RxTimer;
import com.fenvalix.zhuzhi.material.common.utils.EncodeUtil;
import com.fenvalix.zhuzhi.material.common.utils.InPutUtil;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.presenter.PasswordPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.PasswordContract;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity<PasswordPresenter> implements PasswordContract.View {

    /**
     * Container for step one. Next hides it and setpBack shows it again; its fields keep their
     * text either way.
     */
    @BindView(R.id.rl_forgetpassword_step_one)
    RelativeLayout mRlForgetpasswordStepOne;//忘记密码第一步
    @BindView(R.id.etPhoneNumber)
    EditText mEtPhoneNumber;//手机号
    @BindView(R.id.etVerifyCode)
    EditText mEtVerifyCode;//验证码
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;//发送验证码
    @BindView(R.id.btNext)
    Button mBtNext;//下一步
    /**
     * Container for step two, shown only while mIsStepTwo is true.
     */
    @BindView(R.id.rl_forgetpassword_step_two)
    RelativeLayout mRlForgetpasswordStepTwo;//忘记密码第二步
    @BindView(R.id.etPassword)
    EditText mEtPassword;//新密码
    @BindView(R.id.cbDisplayPassword)
    CheckBox mCbDisplayPassword;//是否显示密码
    @BindView(R.id.etSurePassword)
    EditText mEtSurePassword;//确认新密码
    @BindView(R.id.cbDisplaySurePassword)
    CheckBox mCbDisplaySurePassword;//是否显示确认密码
    @BindView(R.id.btCommit)
    Button mBtCommit;//完成


    /**
     * Phone number captured when a code is requested. Commit sends this value, not the current
     * field text, so editing the field afterwards does not change the number that is submitted.
     */
    private String mPhoneNumber = "";//手机号
    /**
     * "" means no code has been requested yet, "0" means the countdown has expired, and any other
     * value is the code from the presenter. The Next click checks these cases in that order.
     */
    private String mVerifyCode = "";//验证码
    /**
     * Handle of the resend countdown, kept so onDestroy can stop it before its callbacks touch
     * views of a destroyed activity.
     */
    private Disposable mTimer;
    /**
     * Set by a successful Next, cleared by setpBack; it decides whether going back changes step or
     * finishes the activity.
     */
    private boolean mIsStepTwo;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void init() {
        // The title-bar back button goes through setpBack, so it behaves exactly like the hardware
        // back key.
        showLeftImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setpBack();
            }
        });
        setTitle("忘记密码");
        // Each setup subscribes to the text of its fields. Because the RxBinding text observables
        // emit the current text at once, each button's enabled state and background are set before
        // any typing.
        initSetpOne();
        initSetpTwo();
        initClicks();
    }

    @Override
    public void forgetPasswordSuccess() {
        ToastUtil.showToast("修改密码成功");
        finish();
    }

    /**
     * The type argument is not used here. The send-code view is disabled and restyled first, so it
     * cannot be tapped again while the countdown runs.
     */
    @Override
    public void getVerifyCodeSuccess(String code, String type) {
        mVerifyCode = code;
        mTvSendCode.setEnabled(false);
        mTvSendCode.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_BDBDBD));
        mTvSendCode.setBackgroundResource(R.drawable.stroke_bdbdbd_14);

        // Each tick shows the number it is given in front of the resend label. When that number
        // reaches zero or below, mVerifyCode becomes "0", so Next will demand a new code, and the
        // send-code view is enabled and restyled again.
        mTimer = RxTimer.interval_count(1, 60, new RxTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                mTvSendCode.setText("(" + number + ")重新发送");
                if (number <= 0) {
                    mVerifyCode = "0";
                    mTvSendCode.setEnabled(true);
                    mTvSendCode.setText("重新发送");
                    mTvSendCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_1897F2));
                    mTvSendCode.setBackgroundResource(R.drawable.stroke_1897f2_14);
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key routes it through setpBack. In step two it therefore returns to
        // step one rather than closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setpBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // mTimer stays null until a code has been sent, hence the check.
        if (mTimer != null) mTimer.dispose();
        super.onDestroy();
    }

    /**
     * 初始化第一步
     */
    private void initSetpOne() {
        InitialValueObservable<CharSequence> mEtPhoneNumberObservable = RxTextView.textChanges(mEtPhoneNumber);
        InitialValueObservable<CharSequence> mEtVerifyCodeObservable = RxTextView.textChanges(mEtVerifyCode);
        // combineLatest re-runs the check whenever either field changes, always pairing it with
        // the other field's latest text.
        Observable.combineLatest(mEtPhoneNumberObservable, mEtVerifyCodeObservable, new BiFunction<CharSequence, CharSequence, Boolean>() {

            @Override
            public Boolean apply(@NonNull CharSequence mobi, @NonNull CharSequence code) throws Exception {
                // This only gates the button on format: trimmed phone valid per isMobilePhone and
                // code valid per isVerifyCode. Whether the code matches the sent one is checked in
                // the Next click.
                return InPutUtil.isMobilePhone(mobi.toString().trim()) && InPutUtil.isVerifyCode(code.toString().trim());
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                // The background is switched together with the enabled state, so the button's look
                // follows whether it can be pressed.
                RxView.enabled(mBtNext).accept(aBoolean);
                int id = aBoolean ? R.drawable.shape_1897f2_8 : R.drawable.shape_74c1f7_8;
                mBtNext.setBackgroundResource(id);
            }
        });
    }
    private void initSetpTwo() {
        InitialValueObservable<CharSequence> mEtPasswordObservable = RxTextView.textChanges(mEtPassword);
        InitialValueObservable<CharSequence> mEtSurePasswordObservable = RxTextView.textChanges(mEtSurePassword);
        Observable.combineLatest(mEtPasswordObservable, mEtSurePasswordObservable, new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence password, @NonNull CharSequence surepassword) throws Exception {
                // Commit is enabled only when both trimmed passwords pass isPwd. Whether they are
                // equal is checked at click time.
                return InPutUtil.isPwd(password.toString().trim()) && InPutUtil.isPwd(surepassword.toString().trim());
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                RxView.enabled(mBtCommit).accept(aBoolean);
                int id = aBoolean ? R.drawable.shape_1897f2_8 : R.drawable.shape_74c1f7_8;
                mBtCommit.setBackgroundResource(id);
            }
        });

        /**
         * 显示隐藏密码
         */
        mCbDisplayPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 如果选中，显示密码
                if (isChecked) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 否则隐藏密码
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                // After the transformation changes, the view is redrawn and the cursor is moved to
                // the end of the text, so typing continues after the last character.
                mEtPassword.postInvalidate();
                CharSequence charSequence = mEtPassword.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
        /**
         * 显示隐藏密码
         */
        mCbDisplaySurePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 如果选中，显示密码
                if (isChecked) {
                    mEtSurePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 否则隐藏密码
                    mEtSurePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                // Same handling as the first password field, applied to the confirmation field.
                mEtSurePassword.postInvalidate();
                CharSequence charSequence = mEtSurePassword.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });

    }

    private void initClicks() {
        /**
         * 发送验证码
         */
        RxBinding.clicks(mTvSendCode, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // A code is requested only for a valid phone number, and the same trimmed number
                // is kept in mPhoneNumber for Commit.
                if (!InPutUtil.isMobilePhone(mEtPhoneNumber.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else {
                    mPhoneNumber = mEtPhoneNumber.getText().toString().trim();
                    mPresenter.getVerifyCode(mEtPhoneNumber.getText().toString().trim(), Constants.VERFIFY_CODE_TYPE_FORGETPASSWORD);
                }
            }
        });

        /**
         * 下一步
         */
        RxBinding.clicks(mBtNext, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // The checks run in order, and the first failure shows its toast. The "0" expiry
                // check comes before the comparison, so once the countdown ends, even a typed "0"
                // or the old correct code is refused until a new code is sent.
                if (!InPutUtil.isMobilePhone(mEtPhoneNumber.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else if ("".equals(mVerifyCode)) {
                    ToastUtil.showToast("请发送验证码");
                } else if ("0".equals(mVerifyCode)) {
                    ToastUtil.showToast("请重新发送验证码");
                } else if (!mEtVerifyCode.getText().toString().trim().equals(mVerifyCode)) {
                    ToastUtil.showToast("验证码错误");
                } else {
                    // The flag is set together with the container swap so back navigation knows
                    // step two is showing.
                    mIsStepTwo = true;
                    mRlForgetpasswordStepOne.setVisibility(View.GONE);
                    mRlForgetpasswordStepTwo.setVisibility(View.VISIBLE);
                }
            }
        });

        /**
         * 完成
         */
        RxBinding.clicks(mBtCommit, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // The two trimmed passwords must match; if they differ, only a toast is shown and
                // nothing is sent.
                if (!(mEtPassword.getText().toString().trim()).equals(mEtSurePassword.getText().toString().trim())) {
                    ToastUtil.showToast("两次密码输入不一致");
                } else {
                    // The trimmed password is passed through EncodeUtil.EncoderByMd5AndBase64, so
                    // the presenter receives the encoded form, never the typed text.
                    mPresenter.forgetPassword(mPhoneNumber, EncodeUtil.EncoderByMd5AndBase64(mEtPassword.getText().toString().trim()));
                }
            }
        });
    }

    /**
     * In step two this only swaps visibility back, so both steps keep their entered text. In step
     * one it finishes the activity.
     */
    private void setpBack() {
        if (mIsStepTwo) {
            mIsStepTwo = false;
            mRlForgetpasswordStepOne.setVisibility(View.VISIBLE);
            mRlForgetpasswordStepTwo.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

}
