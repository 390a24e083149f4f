/*
 * Links a third-party login, given as an id and a type in the start intent, to a phone account in
 * two steps shown as two panels of one screen. Step one asks the presenter for an SMS code and
 * checks the typed code against the one the presenter returns. If the returned userNum is non-zero
 * the bind request goes out at once; otherwise step two collects a nickname and password first.
 * mVerifyCode, mUserNum and mIsStepTwo carry state between the click handlers and presenter
 * callbacks. On success the login state is saved and every activity except MainActivity is
 * finished.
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
import com.fenvalix.zhuzhi.material.presenter.ThirdBindPresenter;
import com.fenvalix.zhuzhi.material.presenter.contract.ThirdBindContract;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public class ThirdBindActivity extends BaseActivity<ThirdBindPresenter> implements ThirdBindContract.View {


    /**
     * Intent extra keys shared by start() and init(); the id and type only arrive if both use
     * these same constants.
     */
    private static final String THIRD_LOGIN_ID = "THIRD_LOGIN_ID";
    private static final String THIRD_LOGIN_TYPE = "THIRD_LOGIN_TYPE";
    @BindView(R.id.rl_bind_step_one)
    RelativeLayout mRlBindStepOne;
    @BindView(R.id.etPhoneNumber)
    EditText mEtPhoneNumber;
    @BindView(R.id.etVerifyCode)
    EditText mEtVerifyCode;
    @BindView(R.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R.id.btBind)
    Button mBtBind;
    @BindView(R.id.rl_bind_step_two)
    RelativeLayout mRlBindStepTwo;
    @BindView(R.id.etNickName)
    EditText mEtNickName;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.cbDisplayPassword)
    CheckBox mCbDisplayPassword;
    @BindView(R.id.btCommit)
    Button mBtCommit;
    @BindView(R.id.ll_provisions)
    LinearLayout mLlProvisions;
    @BindView(R.id.tv_service)
    TextView mTvService;
    /*
     * 三方登录ID
     */
    private String mThirdLoginId;
    /*
     * 三方登录类型（QQ、WX等）
     */
    private String mThirdLoginType;
    /*
     * 手机号码
     */
    private String mPhoneNumber = "";
    /*
     * 验证码
     */
    private String mVerifyCode = "";
    /**
     * Countdown subscription from the latest code request, kept so onDestroy can stop it.
     */
    private Disposable mTimer;
    /*
     * 识别码
     */
    private String mIdentifyingCode = "";
    /*
     * 是否已经注册
     */
    private int mUserNum = 0;

    /*
     * 是否是第二步
     */
    private boolean mIsStepTwo;

    /**
     * Packs the third-party id and type into the extras that init() reads back; if either is null,
     * init() leaves the title unchanged.
     */
    public static void start(Context context, String third_id, String third_type) {
        Intent intent = new Intent(context, ThirdBindActivity.class);
        intent.putExtra(THIRD_LOGIN_ID, third_id);
        intent.putExtra(THIRD_LOGIN_TYPE, third_type);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_third_bind;
    }

    @Override
    protected void init() {
        // The toolbar arrow and the hardware back key both go through setpBack, so back from step
        // two returns to step one instead of closing.
        showLeftImg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setpBack();
            }
        });

        mThirdLoginId = getIntent().getStringExtra(THIRD_LOGIN_ID);
        mThirdLoginType = getIntent().getStringExtra(THIRD_LOGIN_TYPE);
        // A title is set only when both extras are present, and an unknown type keeps the default
        // title.
        if (mThirdLoginType != null && mThirdLoginId != null) {
            switch (mThirdLoginType) {
                case Constants.THIRD_TYPE_WX:
                    setTitle("微信联合登录");
                    break;
                case Constants.THIRD_TYPE_QQ:
                    setTitle("QQ联合登录");
                    break;
                default:
                    break;
            }
        }
        // Both panels are wired up front and only their visibility changes later, so text typed in
        // either panel survives switching between them.
        initSetpOne();
        initSetpTwo();
        initClicks();
    }

    @Override
    public void thirdBindSuccess(UserBean userBean) {
        // A null user is ignored: no toast, nothing saved, and the screen stays open.
        if (!CommonUtil.isNull(userBean)) {
            ToastUtil.showToast("绑定成功");
            // The login flag and user id are stored before the refresh event is posted, so both
            // are in place when it goes out.
            SharedPreferences.getInstance().putBoolean(Constants.ISLOGIN, true);
            SharedPreferences.getInstance().putInt(Constants.USER_ID, userBean.getId());
            RxBus.getDefault().post(new Event(Event.REFRESH_MINE));
            // Finishes this activity along with every other one except MainActivity.
            AppManager.getAppManager().finishAllActivityExcept(MainActivity.class);
        }
    }

    /**
     * Presenter callback after a code request. userNum later decides between binding at once
     * (non-zero) and going through step two (zero); code becomes the value the typed code must
     * equal.
     */
    @Override
    public void getVerifyCodeSuccess(String code,int userNum,String type) {
        mUserNum=userNum;
        mVerifyCode = code;
        // The send button stays disabled for the whole countdown, so no second request or second
        // timer can start until it ends.
        mTvSendCode.setEnabled(false);
        mTvSendCode.setTextColor(ContextCompat.getColor(getBaseContext(),R.color.color_BDBDBD));
        mTvSendCode.setBackgroundResource(R.drawable.stroke_bdbdbd_14);
        // Each tick relabels the button with the remaining count. When the reported value is at or
        // below zero, the stored code becomes "0", which the bind handler treats as expired, and
        // the button returns to its enabled style.
        mTimer = RxTimer.interval_count(1, 60, new RxTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                mTvSendCode.setText("(" + number + ")重新发送");
                if (number <= 0) {
                    mVerifyCode = "0";
                    mTvSendCode.setEnabled(true);
                    mTvSendCode.setText("重新发送");
                    mTvSendCode.setTextColor(ContextCompat.getColor(mContext,R.color.color_1897F2));
                    mTvSendCode.setBackgroundResource(R.drawable.stroke_1897f2_14);
                }
            }
        });
    }

    /**
     * Sends the hardware back key through the same two-step logic as the toolbar arrow; returning
     * true stops the default finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setpBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Disposing the countdown keeps its callback from touching the views after the activity is
        // destroyed.
        if (mTimer != null) mTimer.dispose();
        super.onDestroy();
    }

    /*
     * 第一步
     */
    private void initSetpOne() {
        /**
         * 确定按钮可点击逻辑
         */
        InitialValueObservable<CharSequence> mEtPhoneNumberObservable = RxTextView.textChanges(mEtPhoneNumber);
        // textChanges emits the current text on subscribe, so combineLatest sets the bind button's
        // state at once from the initial contents and again on every edit to either field.
        InitialValueObservable<CharSequence> mEtVerifyCodeObservable = RxTextView.textChanges(mEtVerifyCode);
        Observable.combineLatest(mEtPhoneNumberObservable, mEtVerifyCodeObservable, new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence mobi, @NonNull CharSequence code) throws Exception {
                // Only the format of the input is checked here. Whether the code matches the one
                // sent is checked in the click handler.
                return InPutUtil.isMobilePhone(mobi.toString().trim()) &&
                        InPutUtil.isVerifyCode(code.toString().trim());
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                RxView.enabled(mBtBind).accept(aBoolean);
                // The background changes with the enabled state, so the button looks inactive
                // while it cannot be pressed.
                int drawable = (aBoolean ? R.drawable.shape_1897f2_8 : R.drawable.shape_74c1f7_8);
                mBtBind.setBackgroundResource(drawable);
            }
        });
    }

    /*
     * 第二步
     */
    private void initSetpTwo() {
        /**
         * 确定按钮可点击逻辑
         */
        InitialValueObservable<CharSequence> mEtNickNameObservable = RxTextView.textChanges(mEtNickName);
        InitialValueObservable<CharSequence> mEtPasswordObservable = RxTextView.textChanges(mEtPassword);
        Observable.combineLatest(mEtNickNameObservable, mEtPasswordObservable, new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence nickname, @NonNull CharSequence password) throws Exception {
                // Commit is enabled only for a non-blank nickname and a password that
                // InPutUtil.isPwd accepts. Both are trimmed first, as the click handler trims them
                // before sending.
                return !TextUtils.isEmpty(nickname.toString().trim()) &&
                        InPutUtil.isPwd(password.toString().trim());
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                RxView.enabled(mBtCommit).accept(aBoolean);
                int drawable = (aBoolean ? R.drawable.shape_1897f2_8 : R.drawable.shape_74c1f7_8);
                mBtCommit.setBackgroundResource(drawable);
            }
        });

        /*
         * 明文密文显示
         */
        mCbDisplayPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it.
                if (isChecked) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mEtPassword.postInvalidate();
                // After the transformation changes, the cursor goes back to the end of the text;
                // an EditText's Editable is Spannable, so this branch applies.
                CharSequence charSequence = mEtPassword.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });

    }

    private void initClicks() {
        //获取验证码
        RxBinding.clicks(mTvSendCode, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // Checks the phone format before requesting a code. The trimmed number is stored
                // in mPhoneNumber, and both bind requests send that stored value, not the field's
                // later contents.
                if (!InPutUtil.isMobilePhone(mEtPhoneNumber.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else {
                    mPhoneNumber = mEtPhoneNumber.getText().toString().trim();
                    mPresenter.getVerifyCode(mEtPhoneNumber.getText().toString().trim(), Constants.VERFIFY_CODE_TYPE_BIND);
                }
            }
        });
        //绑定
        RxBinding.clicks(mBtBind, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // Checks run in order: phone format, code never requested (empty string), code
                // expired ("0"), then typed code differing from the stored one. Example: after the
                // countdown reaches zero, even the correct old code hits the expired branch and
                // asks for a resend.
                if (!InPutUtil.isMobilePhone(mEtPhoneNumber.getText().toString().trim())) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else if ("".equals(mVerifyCode)) {
                    ToastUtil.showToast("请发送验证码");
                } else if ( "0".equals(mVerifyCode)) {
                    ToastUtil.showToast("请重新发送验证码");
                } else if (!mEtVerifyCode.getText().toString().trim().equals(mVerifyCode)) {
                    ToastUtil.showToast("验证码错误");
                } else if (mUserNum!=0){
                    // With a non-zero userNum from the code request, binding happens right away
                    // with just the phone, the code and the third-party id and type.
                    mPresenter.thirdBind(mPhoneNumber,mVerifyCode,mThirdLoginId,mThirdLoginType);
                }else {
                    // With a zero userNum, the verified code is kept in mIdentifyingCode for the
                    // step-two request and the second panel is shown; mIsStepTwo lets back return
                    // here.
                    mIdentifyingCode = mVerifyCode;
                    mIsStepTwo = true;
                    mRlBindStepOne.setVisibility(View.GONE);
                    mRlBindStepTwo.setVisibility(View.VISIBLE);
                }
            }
        });
        //确定
        RxBinding.clicks(mBtCommit, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // The trimmed password is passed through EncodeUtil.EncoderByMd5AndBase64 before
                // sending, and the request reuses the phone and code verified in step one.
                mPresenter.thirdBind(mPhoneNumber,mIdentifyingCode, EncodeUtil.EncoderByMd5AndBase64(mEtPassword.getText().toString().trim()),
                        mEtNickName.getText().toString().trim(),mThirdLoginId,mThirdLoginType);
            }
        });

        RxBinding.clicks(mTvService, new RxBinding.IRxNext() {
            @Override
            public void doNext() {
                // Opens the service terms page in WebViewActivity.
                WebViewActivity.start(mContext, "筑智资料通服务条款", Constants.SERVICE_TERM);
            }
        });



    }


    /**
     * 回到上一步
     */
    private void setpBack(){
        // From step two, back only swaps the panels and clears the flag, and the contents of both
        // panels are kept. From step one it finishes the activity.
        if (mIsStepTwo){
            mIsStepTwo=false;
            mRlBindStepOne.setVisibility(View.VISIBLE);
            mRlBindStepTwo.setVisibility(View.GONE);
        }else {
            finish();
        }
    }
}
