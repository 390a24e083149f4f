/*
 * Runs a two-step phone registration screen. Step one takes a phone number and a verification
 * code: tapping send stores the number and asks the presenter for a code, and getVerifyCodeSuccess
 * keeps the returned code and starts a resend timer. Next compares the typed code with that stored
 * code and swaps the step one panel for step two, where a nickname and two passwords are entered.
 * Register sends the nickname, the stored phone number and the encoded password to the presenter,
 * and registerSuccess saves login state and closes the other screens. mIsStepTwo ties together the
 * back key, the header back image and which panel is visible.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.fenvalix.zhuzhi.material.common.utils.AppManager;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.EncodeUtil;
import com.fenvalix.zhuzhi.material.common.utils.InPutUtil;
import com.fenvalix.zhuzhi.material.common.utils.SharedPreferences;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;
import com.fenvalix.zhuzhi.material.presenter.RegisterPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.RegisterContract;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

    /**
     * The view fields below are filled in by RegisterActivity_ViewBinding from the layout, and are
     * null again after its unbind.
     */
    @BindView(R.id.rl_register_step_one)
    RelativeLayout mRlRegisterStepOne;
    @BindView(R.id.etPhoneNumber)
    EditText mEtPhoneNumber;
    @BindView(R.id.etVerifyCode)
    EditText mEtVerifyCode;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.btNext)
    Button mBtNext;
    @BindView(R.id.rl_register_step_two)
    RelativeLayout mRlRegisterStepTwo;
    @BindView(R.id.etNickName)
    EditText mEtNickName;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.cbDisplayPassword)
    CheckBox mCbDisplayPassword;
    @BindView(R.id.etSurePassword)
    EditText mEtSurePassword;
    @BindView(R.id.cbDisplaySurePassword)
    CheckBox mCbDisplaySurePassword;
    @BindView(R.id.btRegister)
    Button mBtRegister;
    @BindView(R.id.ll_provisions)
    LinearLayout mLlProvisions;
    @BindView(R.id.tv_service)
    TextView mTvService;

    //手机号
    private String mPhoneNumber = "";
    //验证码
    private String mVerifyCode = "";
    /**
     * Handle of the resend timer started in getVerifyCodeSuccess; it is null until a code has been
     * requested, and onDestroy disposes it.
     */
    private Disposable mTimer;
    //是否是第二步
    private boolean mIsStepTwo;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    /**
     * The header back image goes through setpBack, so on step two it returns to step one instead
     * of closing; the two input watchers set the initial enabled state of Next and Register before
     * the click handlers are attached.
     */
    @Override
    protected void init() {

        //设置头部
        showLeftImg(view -> setpBack());
        setTitle("注册");

        //初始化输入监听和点击事件
        initSetpOne();
        initSetpTwo();
        initClicks();

    }

    //注册成功
    @Override
    public void registerSuccess(UserBean userBean) {
        //向首页发送登录成功消息
        if (!CommonUtil.isNull(userBean)) {
            // Reached only when CommonUtil.isNull rejects the bean; a null bean leaves the screen
            // open with no message.
            ToastUtil.showToast("注册成功");
            // Saves the login flag and the new user id, then posts REFRESH_MINE on RxBus so
            // subscribers to that event hear of the login.
            SharedPreferences.getInstance().putBoolean(Constants.ISLOGIN, true);
            SharedPreferences.getInstance().putInt(Constants.USER_ID, userBean.getId());
            RxBus.getDefault().post(new Event(Event.REFRESH_MINE));
            //关闭所有Activity除主页面
            AppManager.getAppManager().finishAllActivityExcept(MainActivity.class);
        }
    }

    //获取验证码成功
    @Override
    public void getVerifyCodeSuccess(String code, String type) {
        //将验证码赋值
        mVerifyCode = code;
        // Disabling the label means a second tap cannot request another code until the timer
        // callback enables it again.
        mTvSendCode.setEnabled(false);
        //设置为灰色
        mTvSendCode.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_BDBDBD));
        mTvSendCode.setBackgroundResource(R.drawable.stroke_bdbdbd_14);
        // Each tick writes the number into the label; once the number is zero or below, the stored
        // code becomes "0", marking it expired for the Next handler, and the label gets back its
        // enabled colour and border.
        mTimer = RxTimer.interval_count(1, 60, new RxTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                mTvSendCode.setText("(" + number + ")" + "重新发送");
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

    //按键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the hardware back key through setpBack and returns true, so the default handling,
        // which would finish the activity, does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setpBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the resend timer so its callback no longer writes to views of a destroyed
        // activity.
        if (mTimer != null) mTimer.dispose();
        super.onDestroy();
    }

    //设置手机号和验证的的输入监听
    private void initSetpOne() {
        //输入框联动变色
        InitialValueObservable<CharSequence> mEtPhoneNumberObservable = RxTextView.textChanges(mEtPhoneNumber);
        InitialValueObservable<CharSequence> mEtVerifyCodeObservable = RxTextView.textChanges(mEtVerifyCode);

        // combineLatest waits for one value from each field; textChanges emits the current text
        // when subscribed, so Next gets its enabled state and background at once, before any
        // typing. The result is true only when both the trimmed phone and the trimmed code pass
        // their InPutUtil checks.
        Observable.combineLatest(mEtPhoneNumberObservable, mEtVerifyCodeObservable, new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence mobi, @NonNull CharSequence code) throws Exception {
                //手机号符合规范且验证码符合规范
                return InPutUtil.isMobilePhone(mobi.toString().trim()) && InPutUtil.isVerifyCode(code.toString().trim());
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                //设置下一步按钮是否可用
                RxView.enabled(mBtNext).accept(aBoolean);
                //设置按钮不同背景
                int drawable = aBoolean ? R.drawable.shape_1897f2_8 : R.drawable.shape_74c1f7_8;
                mBtNext.setBackgroundResource(drawable);
            }
        });
    }

    //设置昵称、密码和二次密码的输入监听
    private void initSetpTwo() {
        //输入框联动变色
        InitialValueObservable<CharSequence> mEtNickNameObservable = RxTextView.textChanges(mEtNickName);
        InitialValueObservable<CharSequence> mEtPasswordObservable = RxTextView.textChanges(mEtPassword);
        InitialValueObservable<CharSequence> mEtSurePasswordObservable = RxTextView.textChanges(mEtSurePassword);

        // Same pattern for step two: Register is enabled only for a non-empty trimmed nickname and
        // two passwords that each pass InPutUtil.isPwd; whether the two passwords match is checked
        // only on click.
        Observable.combineLatest(mEtNickNameObservable, mEtPasswordObservable, mEtSurePasswordObservable,
                new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull CharSequence nickname, @NonNull CharSequence password,
                                         @NonNull CharSequence surepassword) throws Exception {
                        //昵称不为空且两次输入的密码均符合规范
                        return !TextUtils.isEmpty(nickname.toString().trim()) && InPutUtil.isPwd(password.toString().trim())
                                && InPutUtil.isPwd(surepassword.toString().trim());
                    }

                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                //设置注册按钮是否可用
                RxView.enabled(mBtRegister).accept(aBoolean);
                //设置按钮不同背景
                int drawable = aBoolean ? R.drawable.shape_1897f2_8 : R.drawable.shape_74c1f7_8;
                mBtRegister.setBackgroundResource(drawable);
            }
        });

        //密码框是否可见
        mCbDisplayPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mEtPassword.postInvalidate();

                //保持光标
                CharSequence charSequence = mEtPassword.getText();
                // Changing the transformation method can move the cursor, so the selection is set
                // back to the end of the text.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });

        //密码框是否可见
        mCbDisplaySurePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same visibility toggle and cursor handling as above, for the confirmation field.
                if (isChecked) {
                    mEtSurePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtSurePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mEtSurePassword.postInvalidate();

                //保持光标
                CharSequence charSequence = mEtSurePassword.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
    }

    //设置按钮点击事件
    private void initClicks() {
        // The phone number is stored at the moment the code is requested; register later sends
        // this stored number, not whatever the phone field holds then.
        RxBinding.clicks(mTvSendCode, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                //获取验证码
                if (!InPutUtil.isMobilePhone(mEtPhoneNumber.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else {
                    //获取验证码来源手机号
                    mPhoneNumber = mEtPhoneNumber.getText().toString().trim();
                    //通过手机号从服务器端获取验证码
                    mPresenter.getVerifyCode(mEtPhoneNumber.getText().toString().trim(), Constants.VERFIFY_CODE_TYPE_REGISTER);
                }
            }
        });
        RxBinding.clicks(mBtNext, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                //点击下步事件
                if (!InPutUtil.isMobilePhone(mEtPhoneNumber.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else if ("".equals(mVerifyCode)) {
                    ToastUtil.showToast("请发送验证码");
                } else if ("0".equals(mVerifyCode)) {
                    ToastUtil.showToast("请重新发送验证码");
                } else if (!mEtVerifyCode.getText().toString().trim().equals(mVerifyCode)) {
                    ToastUtil.showToast("验证码错误");
                } else {
                    // The step one fields keep their text, so going back shows them unchanged.
                    mIsStepTwo = true;
                    mRlRegisterStepOne.setVisibility(View.GONE);
                    mRlRegisterStepTwo.setVisibility(View.VISIBLE);
                }
            }
        });

        // Checks run in order: a trimmed nickname longer than 8 characters, then a password
        // mismatch. For example, a 9-character nickname is rejected before the passwords are
        // compared.
        RxBinding.clicks(mBtRegister, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                //点击注册事件
                if (mEtNickName.getText().toString().trim().length() > 8) {
                    ToastUtil.showToast("请输入8位以内有效名称");
                } else if (!mEtPassword.getText().toString().trim().equals(mEtSurePassword.getText().toString().trim())) {
                    ToastUtil.showToast("两次密码输入不一致");
                } else {
                    // The trimmed password passes through EncodeUtil.EncoderByMd5AndBase64 before
                    // the presenter receives it.
                    mPresenter.register(mEtNickName.getText().toString().trim(), mPhoneNumber,
                            EncodeUtil.EncoderByMd5AndBase64(mEtPassword.getText().toString().trim()));
                }
            }
        });
        // Opens WebViewActivity with the service-terms address from Constants.
        RxBinding.clicks(mTvService, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                //点击服务条款事件
                WebViewActivity.start(mContext, "筑智资料通服务条款", Constants.SERVICE_TERM);
            }
        });
    }

    //按钮返回
    private void setpBack() {
        // Step two returns to step one without clearing any field; on step one the activity
        // closes.
        if (mIsStepTwo) {
            mIsStepTwo = false;
            mRlRegisterStepOne.setVisibility(View.VISIBLE);
            mRlRegisterStepTwo.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}
