/*
 * Runs the login screen in two modes, password and SMS code, and also starts WeChat or QQ
 * authorization through ShareSDK. Text-change streams of the phone and second field keep the login
 * button enabled only while both pass the current mode's checks. Clicks call the injected
 * presenter, whose results come back through loginSuccess, getVerifyCodeSuccess and toThirdBind.
 * mIsCodeLogin picks the mode, mVerifyCode tracks the sent code, and mIsLoginByAccountPassword
 * tells loginSuccess whether to save the typed credentials. A finished third-party authorization
 * is posted as an RxBus event tagged with mThirdLoginType.
 */
package com.fenvalix.zhuzhi.material.ui.activity;

import android.support.v4.content.ContextCompat;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.fenvalix.zhuzhi.material.R;
import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.base.BaseActivity;
import com.fenvalix.zhuzhi.material.common.rx.RxBinding;
import com.fenvalix.zhuzhi.material.common.rx.RxBus;
import com.fenvalix.zhuzhi.material.common.rx.RxTimer;
import com.fenvalix.zhuzhi.material.common.utils.AccountPasswordUtil;
import com.fenvalix.zhuzhi.material.common.utils.AppManager;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.EncodeUtil;
import com.fenvalix.zhuzhi.material.common.utils.InPutUtil;
import com.fenvalix.zhuzhi.material.common.utils.SharedPreferences;
import com.fenvalix.zhuzhi.material.common.utils.ToastUtil;
import com.fenvalix.zhuzhi.material.model.bean.Event;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;
import com.fenvalix.zhuzhi.material.presenter.LoginPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.LoginContract;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, PlatformActionListener {
    @BindView(R.id.etPhoneNumber)
    EditText mEtPhoneNumber;
    @BindView(R.id.etPassWord)
    EditText mEtPassWord;
    @BindView(R.id.btLogin)
    Button mBtLogin;
    @BindView(R.id.cbDisplayPassword)
    CheckBox mCbDisplayPassword;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.tv_type_login)
    TextView mTvTypeLogin;
    @BindView(R.id.tv_resgiter)
    TextView mTvResgiter;
    @BindView(R.id.ll_login_wx)
    LinearLayout mLlLoginWx;
    @BindView(R.id.ll_login_qq)
    LinearLayout mLlLoginQq;

    /**
     * False by default, so the screen opens in password mode; read both by the button-enabling
     * check and by the login click.
     */
    private boolean mIsCodeLogin;
    /**
     * Set by authorize before the platform request starts, then read by onComplete to tag the
     * event with the chosen platform.
     */
    private String mThirdLoginType;
    /**
     * "" means no code has been requested yet and "0" means the countdown ran out; any other value
     * is the code from getVerifyCodeSuccess, which the typed code is compared against locally
     * before any login request.
     */
    private String mVerifyCode = "";
    /**
     * Countdown subscription; onDestroy disposes it so the tick callback stops touching this
     * activity's views.
     */
    private Disposable mTimer;
    /**
     * Set just before each login request so that loginSuccess knows which mode produced the
     * result.
     */
    private boolean mIsLoginByAccountPassword;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        showLeftImg();
        setTitle("登录");

        // initViews prefills saved credentials before subscribing to text changes, so the first
        // emission already judges the prefilled values.
        initViews();
        initClicks();
        //注册RxBus事件
        mPresenter.addRxBusSubscribe();
    }

    @Override
    public void loginSuccess(UserBean userBean) {
        // A null user makes this a no-op: no toast, no saved state, no navigation.
        if (!CommonUtil.isNull(userBean)) {
            if (mIsLoginByAccountPassword) {
                //账号密码登录时才保存账号密码
                AccountPasswordUtil.getInstance().setAccount(mEtPhoneNumber.getText().toString().trim());
                AccountPasswordUtil.getInstance().setPassword(mEtPassWord.getText().toString().trim());
            }
            ToastUtil.showToast("登录成功");
            //将登录状态存入本地
            SharedPreferences.getInstance().putBoolean(Constants.ISLOGIN, true);
            // The login flag and user id are stored together, so the user id saved here always
            // belongs to the flag set just above it.
            SharedPreferences.getInstance().putInt(Constants.USER_ID, userBean.getId());
            //更新UI
            RxBus.getDefault().post(new Event(Event.REFRESH_MINE));
            // Closes every other activity, leaving MainActivity on top after the REFRESH_MINE
            // event has been posted.
            AppManager.getAppManager().finishAllActivityExcept(MainActivity.class);
        }
    }

    @Override
    public void getVerifyCodeSuccess(String code, String type) {
        // Keeps the returned code so the login click can check the typed code without another
        // request.
        mVerifyCode = code;
        mTvSendCode.setEnabled(false);
        mTvSendCode.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_BDBDBD));
        mTvSendCode.setBackgroundResource(R.drawable.stroke_bdbdbd_14);
        // Each tick shows the remaining count on the label; when it reaches zero or below, the
        // code is marked expired with "0" and the button is made clickable again with its active
        // colours.
        mTimer = RxTimer.interval_count(1, 60, new RxTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                mTvSendCode.setText("(" + number + ")重新发送");
                if (number <= 0) {
                    // After this, a login attempt shows the resend toast until a new code arrives
                    // and overwrites this value.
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
    public void toThirdBind(String thirdId, String type) {
        ThirdBindActivity.start(mContext, thirdId, type);
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) mTimer.dispose();
        super.onDestroy();
    }

    private void initViews() {
        // Prefills only when both the account and the password were saved; one without the other
        // leaves both fields as they are.
        if (!CommonUtil.isNull(AccountPasswordUtil.getInstance().getAccount()) &&
                !CommonUtil.isNull(AccountPasswordUtil.getInstance().getPassword())) {
            mEtPhoneNumber.setText(AccountPasswordUtil.getInstance().getAccount());
            mEtPassWord.setText(AccountPasswordUtil.getInstance().getPassword());
        }
        //手机号检测
        InitialValueObservable<CharSequence> mEtPhoneNumberObservable = RxTextView.textChanges(mEtPhoneNumber);
        //密码检测
        InitialValueObservable<CharSequence> mEtPassWordObservable = RxTextView.textChanges(mEtPassWord);
        // combineLatest re-runs the check on every edit of either field, and
        // InitialValueObservable emits the current text at once, so the button state is right from
        // the start. mIsCodeLogin is read at each evaluation, so a mode switch counts only once a
        // field changes.
        Observable.combineLatest(mEtPhoneNumberObservable, mEtPassWordObservable, new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence mobi, @NonNull CharSequence pwd) throws Exception {
                // Example: "13800000000" with a typed code is checked by isVerifyCode in code
                // mode, but the same input is checked by isPwd in password mode.
                if (mIsCodeLogin) {
                    return InPutUtil.isMobilePhone(mobi.toString().trim()) && InPutUtil.isVerifyCode(pwd.toString().trim());
                } else {
                    return InPutUtil.isMobilePhone(mobi.toString().trim()) && InPutUtil.isPwd(pwd.toString().trim());
                }
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                RxView.enabled(mBtLogin).accept(aBoolean);
                // The darker drawable marks the enabled state and the lighter one the disabled
                // state.
                int id = aBoolean ? R.drawable.shape_1897f2_5 : R.drawable.shape_74c1f7_5;
                mBtLogin.setBackgroundResource(id);
            }
        });
        mCbDisplayPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选择状态 显示明文--设置为可见的密码
                    mEtPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //默认状态隐藏密码
                    mEtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method redraws the text, and the selection is then
                // moved to the end so the cursor stays after the last character.
                mEtPassWord.postInvalidate();
                CharSequence charSequence = mEtPassWord.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
    }

    private void initClicks() {
        //获取登录短信验证码
        RxBinding.clicks(mTvSendCode, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // The phone number is checked locally first, so no code request is made for a
                // malformed number.
                if (!InPutUtil.isMobilePhone(mEtPhoneNumber.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else {
                    //请求发送短信验证码
                    mPresenter.getVerifyCode(mEtPhoneNumber.getText().toString().trim(), Constants.VERFIFY_CODE_TYPE_LOGIN);
                }
            }
        });

        RxBinding.clicks(mBtLogin, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // The checks run in order: phone format, then code never sent (""), then code
                // expired ("0"), then a mismatch. Example: typed "123456" against a stored
                // "123456" passes every check and sends the login request.
                if (mIsCodeLogin) {
                    //验证码登录
                    if (!InPutUtil.isMobilePhone(mEtPhoneNumber.getText().toString().trim())) {
                        ToastUtil.showToast("请输入正确的手机号");
                    } else if ("".equals(mVerifyCode)) {
                        ToastUtil.showToast("请发送验证码");
                    } else if ("0".equals(mVerifyCode)) {
                        ToastUtil.showToast("请重新发送验证码");
                    } else if (!mEtPassWord.getText().toString().trim().equals(mVerifyCode)) {
                        ToastUtil.showToast("验证码错误");
                    } else {
                        mIsLoginByAccountPassword = false;
                        mPresenter.loginByPhoneCode(mEtPhoneNumber.getText().toString().trim(), mEtPassWord.getText().toString().trim());
                    }
                } else {
                    //账号密码登录
                    mIsLoginByAccountPassword = true;
                    // The password is hashed by EncodeUtil before it is sent, while loginSuccess
                    // later saves the plain trimmed text from the field.
                    mPresenter.loginByPhonePassword(mEtPhoneNumber.getText().toString().trim(), EncodeUtil.EncoderByMd5AndBase64(mEtPassWord.getText().toString().trim()));
                }
            }
        });
        RxBinding.clicks(mTvTypeLogin, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                if (mIsCodeLogin) {
                    //切换为密码登录
                    mIsCodeLogin = false;
                    mTvTypeLogin.setText("短信验证登录");
                    mTvForgetPassword.setVisibility(View.VISIBLE);
                    mTvSendCode.setVisibility(View.GONE);
                    // Clearing the field also fires the text stream, so the button is re-evaluated
                    // under the new mode at once.
                    mEtPassWord.setText("");
                    mEtPassWord.setHint("请输入6-20位密码");
                } else {
                    //切换为验证码登录
                    mIsCodeLogin = true;
                    mTvTypeLogin.setText("账号密码登录");
                    mTvForgetPassword.setVisibility(View.GONE);
                    mTvSendCode.setVisibility(View.VISIBLE);
                    mEtPassWord.setText("");
                    mEtPassWord.setHint("请输入验证码");
                    // Checking the box fires its listener, which shows the code in plain text;
                    // switching back to password mode leaves the box as it is.
                    if (!mCbDisplayPassword.isChecked()) {
                        mCbDisplayPassword.setChecked(true);
                    }
                }

            }
        });
        RxBinding.clicks(mTvForgetPassword, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                CommonUtil.startActivity(mContext, ForgetPasswordActivity.class);
            }
        });
        RxBinding.clicks(mTvResgiter, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                CommonUtil.startActivity(mContext, RegisterActivity.class);
            }
        });
        RxBinding.clicks(mLlLoginWx, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                authorize(Constants.THIRD_TYPE_WX);
            }
        });
        RxBinding.clicks(mLlLoginQq, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                authorize(Constants.THIRD_TYPE_QQ);
            }
        });
    }

    private void authorize(String type) {
        // The loading indicator is hidden here only in onError and onCancel; onComplete leaves it
        // shown.
        showLoading();
        Platform platform = null;
        switch (type) {
            case Constants.THIRD_TYPE_WX:
                mThirdLoginType = Constants.THIRD_TYPE_WX;
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case Constants.THIRD_TYPE_QQ:
                mThirdLoginType = Constants.THIRD_TYPE_QQ;
                platform = ShareSDK.getPlatform(QQ.NAME);
                break;
        }
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        // Clears any stored authorization so that each attempt asks the user to authorize again.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        // 获取用户资料
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The Platform object itself goes into the event, so the receiver can read the authorized
        // account data from it.
        RxBus.getDefault().post(new Event(Event.TO_THIRD_LOGIN, mThirdLoginType, platform));
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        hideLoading();
        ToastUtil.showToast("授权登录失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        hideLoading();
        ToastUtil.showToast("授权登录取消");
    }
}
