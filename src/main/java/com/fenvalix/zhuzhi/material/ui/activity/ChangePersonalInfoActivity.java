/*
 * Edits one account detail per launch (nickname, email, phone number or password), chosen by the
 * type string passed to start. init reads that type, sets the title, shows the matching section
 * and wires its input checks; initClicks binds the action buttons of every section. Requests go
 * through PersonalInfoPresenter, which answers via changeSuccess or getVerifyCodeSuccess. A
 * successful change posts a REFRESH_MINE event and closes the screen. The phone flow has two steps
 * tracked by mIsStepTwo, and mVerifyCode carries the code state between the send, the countdown
 * and the final check.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.BaseActivity;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.rx.RxTimer;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.EncodeUtil;
import com.fenvalix.zhuzhi.material.common.utils.InPutUtil;
import com.fenvalix.zhuzhi.material.common.utils.SharedPreferences;
import com.fenvalix.zhuzhi.material.common.utils.SoftInputUtil;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.bean.CommonBean;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.model.bean.UploadHeadImgBean;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;
import com.fenvalix.zhuzhi.material.presenter.PersonalInfoPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.PersonalInfoContract;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

/**
 * 昵称/邮箱/手机号码/密码
 */
public class ChangePersonalInfoActivity extends BaseActivity<PersonalInfoPresenter> implements PersonalInfoContract.View {

    /**
     * Container for the nickname and email form; both types share this one EditText and the clear
     * icon, and initNicknameAndEmail fills it from the stored value for the active type.
     */
    @BindView(R.id.rl_personal_nickname_and_email)
    RelativeLayout mRlPersonalNicknameAndEmail;
    @BindView(R.id.et_nickname_and_email)
    EditText mEtNicknameAndEmail;
    @BindView(R.id.iv_clean)
    ImageView mIvClean;
    /**
     * First phone-change step, shown by initTelphone and hidden once mTvNext accepts the current
     * password.
     */
    @BindView(R.id.rl_personal_telphone_setp_one)
    RelativeLayout mRlPersonalTelphoneSetpOne;
    @BindView(R.id.etPhoneNumber)
    EditText mEtPhoneNumber;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.etVerifyCode)
    EditText mEtVerifyCode;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.ll_verifycode)
    LinearLayout mLlVerifycode;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.cbDisplayPassword)
    CheckBox mCbDisplayPassword;
    @BindView(R.id.ll_password)
    LinearLayout mLlPassword;
    @BindView(R.id.tvNext)
    TextView mTvNext;
    /**
     * Second phone-change step, made visible only after the password check passes; setpBack hides
     * it again.
     */
    @BindView(R.id.rl_personal_telphone_setp_two)
    RelativeLayout mRlPersonalTelphoneSetpTwo;
    @BindView(R.id.tvChangeTelphone)
    TextView mTvChangeTelphone;
    /**
     * Outer container for both phone steps; initNicknameAndEmail and initPassword hide it,
     * initTelphone shows it.
     */
    @BindView(R.id.rl_personal_telphone)
    RelativeLayout mRlPersonalTelphone;
    @BindView(R.id.etOldPassword)
    EditText mEtOldPassword;
    @BindView(R.id.cbDisplayOldPassword)
    CheckBox mCbDisplayOldPassword;
    @BindView(R.id.ll_old_password)
    LinearLayout mLlOldPassword;
    @BindView(R.id.etNewPassword)
    EditText mEtNewPassword;
    @BindView(R.id.cbDisplayNewPassword)
    CheckBox mCbDisplayNewPassword;
    @BindView(R.id.ll_new_password)
    LinearLayout mLlNewPassword;
    @BindView(R.id.etSureNewPassword)
    EditText mEtSureNewPassword;
    @BindView(R.id.cbDisplaySureNewPassword)
    CheckBox mCbDisplaySureNewPassword;
    @BindView(R.id.ll_sure_new_password)
    LinearLayout mLlSureNewPassword;
    @BindView(R.id.tvChangePassword)
    TextView mTvChangePassword;
    /**
     * Password-change container holding the old, new and confirm fields, each with its own
     * show-password checkbox.
     */
    @BindView(R.id.rl_personal_password)
    RelativeLayout mRlPersonalPassword;

    /**
     * True while the phone flow shows step two; setpBack reads it to step back to step one instead
     * of closing the activity.
     */
    private boolean mIsStepTwo;
    /**
     * Verification state for the phone change: "" means no code was requested yet, "0" means the
     * countdown ran out, and any other value is the code handed to getVerifyCodeSuccess, which the
     * typed code must equal.
     */
    private String mVerifyCode = "";

    /**
     * Intent extra key under which start stores the change type and init reads it back.
     */
    private static final String PERSONAL_CHANGE_TYPE = "PERSONAL_CHANGE_TYPE";
    /**
     * One of the Constants.PERSONAL_TYPE_* strings, or null when the extra is absent; it selects
     * the section, the title and the back behaviour.
     */
    private String mPersonalChangeType;

    /**
     * Launches this screen for one change type; a type matching no case leaves the title and
     * section visibility untouched, though the click bindings are still set up.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, ChangePersonalInfoActivity.class);
        intent.putExtra(PERSONAL_CHANGE_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        // Injects the presenter into this activity through the activity component.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_personal_info;
    }

    @Override
    protected void init() {
        // The toolbar's left icon goes through setpBack, the same path as the hardware back key,
        // so phone step two returns to step one rather than closing.
        showLeftImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setpBack();
            }
        });
        mPersonalChangeType = getIntent().getStringExtra(PERSONAL_CHANGE_TYPE);
        // Guards the switch, because switching on a null String throws NullPointerException; with
        // no type, only initClicks runs.
        if (mPersonalChangeType != null) {
            switch (mPersonalChangeType) {
                case Constants.PERSONAL_TYPE_NICKNAME:
                    setTitle("编辑昵称");
                    showRightText("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The nickname is trimmed before every check, so spaces alone count as
                            // empty and edge spaces don't count toward the limit.
                            if (TextUtils.isEmpty(mEtNicknameAndEmail.getText().toString().trim())) {
                                ToastUtil.showToast("请输入昵称");
                            } else if (mEtNicknameAndEmail.getText().toString().trim().length() > 8) {
                                ToastUtil.showToast("请输入8位以内有效昵称");
                            } else {
                                // Sends the stored user id, which defaults to -1 when no USER_ID
                                // is saved, with the trimmed nickname; the outcome arrives in
                                // changeSuccess.
                                mPresenter.changeNickname(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1), mEtNicknameAndEmail.getText().toString().trim());
                            }
                        }
                    });
                    initNicknameAndEmail();
                    break;
                case Constants.PERSONAL_TYPE_EMAIL:
                    setTitle("编辑邮箱");
                    showRightText("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(mEtNicknameAndEmail.getText().toString().trim())) {
                                ToastUtil.showToast("请输入邮箱");
                            } else if (!InPutUtil.isEmail(mEtNicknameAndEmail.getText().toString().trim())) {
                                ToastUtil.showToast("邮箱格式不正确");
                            } else {
                                mPresenter.changeEmail(SharedPreferences.getInstance().getInt(Constants.USER_ID, -1), mEtNicknameAndEmail.getText().toString().trim());
                            }
                        }
                    });
                    initNicknameAndEmail();
                    break;
                case Constants.PERSONAL_TYPE_TELPHONE:
                    setTitle("修改手机号码");
                    initTelphone();
                    break;
                case Constants.PERSONAL_TYPE_PASSWORD:
                    setTitle("修改账号密码");
                    initPassword();
                    break;
                default:
                    break;
            }
        }
        // Runs for every type, so all buttons get listeners; those of hidden sections can't be
        // tapped.
        initClicks();
    }

    @Override
    public void showPersonInfo(UserBean userBean) {

    }

    @Override
    public void uploadHeadImgSuccess(UploadHeadImgBean uploadHeadImgBean) {

    }

    /**
     * Common result handler for nickname, email, phone and password changes. A null bean is
     * ignored without feedback. On success it toasts, posts REFRESH_MINE so listeners reload the
     * user data, and finishes; otherwise it shows the server message and stays open.
     */
    @Override
    public void changeSuccess(CommonBean commonBean) {
        if (!CommonUtil.isNull(commonBean)) {
            if (commonBean.success()) {
                ToastUtil.showToast("修改成功");
                RxBus.getDefault().post(new Event(Event.REFRESH_MINE));
                finish();
            } else {
                ToastUtil.showToast(commonBean.getMsg());
            }
        }
    }

    @Override
    public void getVerifyCodeSuccess(String code, String type) {
        mVerifyCode = code;
        mTvSendCode.setEnabled(false);
        mTvSendCode.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_BDBDBD));
        mTvSendCode.setBackgroundResource(R.drawable.stroke_bdbdbd_14);
        // Each tick writes the received number into the button label; once it reaches zero or
        // below, mVerifyCode becomes "0" so the old code is refused, and the button is re-enabled
        // in the blue style.
        RxTimer.interval_count(1L, 60L, new RxTimer.IRxNext() {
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

    /**
     * 返回拦截
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed to setpBack; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setpBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown and delayed keyboard callbacks reference this activity's views;
        // RxTimer.cancel is called before the base teardown.
        RxTimer.cancel();
        super.onDestroy();
    }

    /**
     * 昵称 邮箱
     */
    private void initNicknameAndEmail() {
        // Shows only the nickname/email container; the phone and password containers are hidden.
        mRlPersonalNicknameAndEmail.setVisibility(View.VISIBLE);
        mRlPersonalTelphone.setVisibility(View.GONE);
        mRlPersonalPassword.setVisibility(View.GONE);
        // Called only from the nickname and email branches of init, so mPersonalChangeType is
        // non-null here and one of the two cases matches; a missing stored value gives an empty
        // field.
        switch (mPersonalChangeType) {
            case Constants.PERSONAL_TYPE_NICKNAME:
                mEtNicknameAndEmail.setText(SharedPreferences.getInstance().getString(Constants.USER_NICKNAME, ""));
                break;
            case Constants.PERSONAL_TYPE_EMAIL:
                mEtNicknameAndEmail.setText(SharedPreferences.getInstance().getString(Constants.USER_EMAIL, ""));
                break;
        }
        CharSequence text = mEtNicknameAndEmail.getText();
        // Moves the cursor to the end of the prefilled text so typing continues after the current
        // value.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
        // The keyboard is opened through a one-unit RxTimer.timer callback instead of a direct
        // call during init.
        RxTimer.timer(1, new RxTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                SoftInputUtil.showSoftInput(mContext, mEtNicknameAndEmail);
            }
        });
    }

    /**
     * 修改手机号码
     */
    private void initTelphone() {
        mRlPersonalNicknameAndEmail.setVisibility(View.GONE);
        mRlPersonalTelphone.setVisibility(View.VISIBLE);
        mRlPersonalTelphoneSetpOne.setVisibility(View.VISIBLE);
        mRlPersonalTelphoneSetpTwo.setVisibility(View.GONE);
        mRlPersonalPassword.setVisibility(View.GONE);
        // Enables mTvNext only while the current-password text passes InPutUtil.isPwd; textChanges
        // emits the field's initial value on subscribe, so the button starts in the correct state.
        InitialValueObservable<CharSequence> mEtPasswordObservable = RxTextView.textChanges(mEtPassword);
        mEtPasswordObservable.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(@NonNull CharSequence charSequence) throws Exception {
                boolean isNext = InPutUtil.isPwd(charSequence.toString());
                RxView.enabled(mTvNext).accept(isNext);
                int background = isNext ? R.drawable.stroke_1897f2_10 : R.drawable.stroke_828c99_10;
                int color = isNext ? R.color.color_1897F2 : R.color.color_828C99;
                mTvNext.setBackgroundResource(background);
                mTvNext.setTextColor(ContextCompat.getColor(getBaseContext(), color));
            }
        });
        InitialValueObservable<CharSequence> mEtPhoneNumberObservable = RxTextView.textChanges(mEtPhoneNumber);
        InitialValueObservable<CharSequence> mEtVerifyCodeObservable = RxTextView.textChanges(mEtVerifyCode);
        // combineLatest re-checks both fields whenever either changes, so mTvChangeTelphone is
        // enabled only while the trimmed phone and trimmed code are both valid; both sources emit
        // initial values, giving an immediate first result.
        Observable.combineLatest(mEtPhoneNumberObservable, mEtVerifyCodeObservable,
                new BiFunction<CharSequence, CharSequence, Boolean>() {

                    @Override
                    public Boolean apply(@NonNull CharSequence mobi, @NonNull CharSequence code) throws Exception {
                        return InPutUtil.isMobilePhone(mobi.toString().trim()) && InPutUtil.isVerifyCode(code.toString().trim());
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        RxView.enabled(mTvChangeTelphone).accept(aBoolean);
                        int background = aBoolean ? R.drawable.stroke_1897f2_10 : R.drawable.stroke_828c99_10;
                        int color = aBoolean ? R.color.color_1897F2 : R.color.color_828C99;
                        mTvChangeTelphone.setBackgroundResource(background);
                        mTvChangeTelphone.setTextColor(ContextCompat.getColor(getBaseContext(), color));
                    }
                });
        // Toggling shows the password as plain text or masks it again.
        mCbDisplayPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The cursor is moved back to the end after the transformation change, keeping it
                // after the last character.
                mEtPassword.postInvalidate();
                CharSequence text = mEtPassword.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        });
        // Keyboard opens on the current-password field because step one is shown first.
        RxTimer.timer(1, new RxTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                SoftInputUtil.showSoftInput(mContext, mEtPassword);
            }
        });
    }

    /**
     * 修改密码
     */
    private void initPassword() {
        mRlPersonalNicknameAndEmail.setVisibility(View.GONE);
        mRlPersonalTelphone.setVisibility(View.GONE);
        mRlPersonalPassword.setVisibility(View.VISIBLE);
        InitialValueObservable<CharSequence> mEtOldPasswordObservable = RxTextView.textChanges(mEtOldPassword);
        InitialValueObservable<CharSequence> mEtNewPasswordObservable = RxTextView.textChanges(mEtNewPassword);
        InitialValueObservable<CharSequence> mEtSureNewPasswordObservable = RxTextView.textChanges(mEtSureNewPassword);
        // All three password fields must pass InPutUtil.isPwd after trimming before
        // mTvChangePassword is enabled; whether new and confirm match is checked only on click.
        Observable.combineLatest(mEtOldPasswordObservable, mEtNewPasswordObservable, mEtSureNewPasswordObservable, new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence oldPassword, @NonNull CharSequence newPassword, @NonNull CharSequence sureNewPassword) throws Exception {
                return InPutUtil.isPwd(oldPassword.toString().trim()) && InPutUtil.isPwd(newPassword.toString().trim()) && InPutUtil.isPwd(sureNewPassword.toString().trim());
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                RxView.enabled(mTvChangePassword).accept(aBoolean);
                int background = aBoolean ? R.drawable.stroke_1897f2_10 : R.drawable.stroke_828c99_10;
                int color = aBoolean ? R.color.color_1897F2 : R.color.color_828C99;
                mTvChangePassword.setBackgroundResource(background);
                mTvChangePassword.setTextColor(ContextCompat.getColor(getBaseContext(), color));
            }
        });
        // Each of the three checkboxes toggles masking of only its own field and keeps that
        // field's cursor at the end.
        mCbDisplayOldPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEtOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mEtOldPassword.postInvalidate();
                CharSequence text = mEtOldPassword.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        });
        mCbDisplayNewPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEtNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mEtNewPassword.postInvalidate();
                CharSequence text = mEtNewPassword.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        });
        mCbDisplaySureNewPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEtSureNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtSureNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mEtSureNewPassword.postInvalidate();
                CharSequence text = mEtSureNewPassword.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        });
    }

    private void initClicks() {
        // The clear icon empties the shared nickname/email field.
        RxBinding.clicks(mIvClean, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                mEtNicknameAndEmail.setText("");
            }
        });
        RxBinding.clicks(mTvSendCode, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // Re-validates the phone number on click; the verify-code type tells the presenter
                // this code is for a phone change, and success lands in getVerifyCodeSuccess.
                if (!InPutUtil.isMobilePhone(mEtPhoneNumber.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else {
                    mPresenter.getVerifyCode(mEtPhoneNumber.getText().toString().trim(), Constants.VERFIFY_CODE_TYPE_CHANGETELPHONE);
                }
            }
        });
        RxBinding.clicks(mTvNext, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // The current password is checked locally: the trimmed input is encoded with
                // EncoderByMd5AndBase64 and compared to the stored USER_PASSWORD string, with no
                // server call. On a match the flow moves to step two.
                if (!SharedPreferences.getInstance().getString(Constants.USER_PASSWORD, "").equals(EncodeUtil.EncoderByMd5AndBase64(mEtPassword.getText().toString().trim()))) {
                    ToastUtil.showToast("密码错误");
                } else {
                    mIsStepTwo = true;
                    mRlPersonalTelphoneSetpOne.setVisibility(View.GONE);
                    mRlPersonalTelphoneSetpTwo.setVisibility(View.VISIBLE);
                }
            }
        });
        RxBinding.clicks(mTvChangeTelphone, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // Checks run in order: phone format, whether a code was ever requested (""),
                // whether the countdown expired ("0"), then an exact match of the trimmed input
                // against the stored code. Only when all pass is the change sent, with the stored
                // old number first and the new number second.
                if (!InPutUtil.isMobilePhone(mEtPhoneNumber.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else if ("".equals(mVerifyCode)) {
                    ToastUtil.showToast("请发送验证码");
                } else if ("0".equals(mVerifyCode)) {
                    ToastUtil.showToast("请重新发送验证码");
                } else if (!mEtVerifyCode.getText().toString().trim().equals(mVerifyCode)) {
                    ToastUtil.showToast("验证码错误");
                } else {
                    mPresenter.changeTelphone(SharedPreferences.getInstance().getString(Constants.USER_TELPHONE, ""), mEtPhoneNumber.getText().toString().trim());
                }
            }
        });
        RxBinding.clicks(mTvChangePassword, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // New and confirm must be equal after trimming; both old and new passwords are
                // sent encoded with EncoderByMd5AndBase64, keyed by the stored phone number.
                if (!mEtNewPassword.getText().toString().trim().equals(mEtSureNewPassword.getText().toString().trim())) {
                    ToastUtil.showToast("两次密码输入不一致");
                } else {
                    mPresenter.changePassword(SharedPreferences.getInstance().getString(Constants.USER_TELPHONE, ""),
                            EncodeUtil.EncoderByMd5AndBase64(mEtOldPassword.getText().toString().trim()),
                            EncodeUtil.EncoderByMd5AndBase64(mEtNewPassword.getText().toString().trim()));
                }
            }
        });
    }

    /**
     * Back handling: in phone step two it clears mIsStepTwo and shows step one again; in step one
     * and in every other type it finishes the activity.
     */
    private void setpBack() {
        if (Constants.PERSONAL_TYPE_TELPHONE.equals(mPersonalChangeType)) {
            if (mIsStepTwo) {
                mIsStepTwo = false;
                mRlPersonalTelphoneSetpOne.setVisibility(View.VISIBLE);
                mRlPersonalTelphoneSetpTwo.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
