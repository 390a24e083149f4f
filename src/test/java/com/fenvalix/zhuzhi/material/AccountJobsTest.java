/*
 * Robolectric tests that drive the account screens the way a user does: logging in by password or
 * SMS code, registering, resetting a password, and third-party login with binding. They check
 * toasts, the login flag and user id in SharedPreferences, which screens close, and what the test
 * server stores. The input rules and the countdown that expires a code are checked on their own.
 * The clock is held before every test, so each pass(n) moves countdowns and the one-second click
 * throttle forward by n seconds.
 */
package com.fenvalix.zhuzhi.material;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.fenvalix.zhuzhi.material.app.App;
import com.fenvalix.zhuzhi.material.common.utils.AccountPasswordUtil;
import com.fenvalix.zhuzhi.material.common.utils.EncodeUtil;
import com.fenvalix.zhuzhi.material.common.utils.InPutUtil;
import com.fenvalix.zhuzhi.material.common.utils.SharedPreferences;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;
import com.fenvalix.zhuzhi.material.ui.activity.ForgetPasswordActivity;
import com.fenvalix.zhuzhi.material.ui.activity.LoginActivity;
import com.fenvalix.zhuzhi.material.ui.activity.MainActivity;
import com.fenvalix.zhuzhi.material.ui.activity.RegisterActivity;
import com.fenvalix.zhuzhi.material.ui.activity.ThirdBindActivity;
import com.fenvalix.zhuzhi.material.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset the password, WeChat/QQ login and binding. */
public class AccountJobsTest extends AppTestCase {
    /** Countdowns and the 1 s click throttle run on RxJava's clock, advanced by the test instead of waited for. */
    @Before
    public void controlClock() {
        holdClock();
    }

    /** From 我的, log in with phone and password; the user is kept and 我的 shows them. */
    @Test
    public void logInWithPhoneAndPassword() {
        final MainActivity main = launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(2).performClick();
        idle();
        click(main, R.id.tv_unlogin);
        LoginActivity login = follow(main, LoginActivity.class);
        type(login, R.id.etPhoneNumber, "13800000001");
        EditText password = type(login, R.id.etPassWord, "123456");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each tap on the checkbox toggles between showing and masking the password, so two taps
        // bring the masking back.
        click(login, R.id.cbDisplayPassword);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.cbDisplayPassword);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.btLogin);
        waitForToast("登录成功");
        // The server knows 13800000001 as user 1, so that id is what ends up in USER_ID.
        assertLoggedIn(login, 1);
        // After a password login, the account and password are kept for the next time the login
        // screen is filled in.
        assertEquals("13800000001", AccountPasswordUtil.getInstance().getAccount());
        assertEquals("123456", AccountPasswordUtil.getInstance().getPassword());
        // MainActivity stays underneath the closed login screen, and the name only appears once it
        // refreshes, so the test polls for it.
        waitFor("我的 shows 张工", shows(main, "张工"));
    }

    /** Switch to SMS login, get a code (the countdown runs), log in with it. */
    @Test
    public void logInWithSmsCode() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_type_login);
        // SMS mode relabels the toggle, hides the forgotten-password link and reuses the password
        // field for the code.
        assertEquals("账号密码登录", text(login, R.id.tv_type_login));
        assertEquals(View.GONE, login.findViewById(R.id.tv_forget_password).getVisibility());
        assertEquals("请输入验证码", ((EditText) login.findViewById(R.id.etPassWord)).getHint().toString());
        String code = requestCode(login, "13800000002");
        pass(1);
        // requestCode already saw (60); one more second shows (59).
        assertEquals("(59)重新发送", text(login, R.id.tv_send_code));
        type(login, R.id.etPassWord, code);
        click(login, R.id.btLogin);
        waitForToast("登录成功");
        assertLoggedIn(login, 2);
        // An SMS login stores an empty account, unlike the password login.
        assertEquals("", AccountPasswordUtil.getInstance().getAccount());
    }

    /** Register from the login screen, reading the terms and stepping back on the way. */
    @Test
    public void register() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_resgiter);
        RegisterActivity register = follow(login, RegisterActivity.class);
        String code = requestCode(register, "13900000003");
        type(register, R.id.etVerifyCode, code);
        click(register, R.id.btNext);
        assertEquals(View.VISIBLE, register.findViewById(R.id.rl_register_step_two).getVisibility());
        readTerms(register);
        // Back on step two returns to step one instead of closing the screen, as the next two
        // asserts check.
        register.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, register.findViewById(R.id.rl_register_step_one).getVisibility());
        assertFalse(register.isFinishing());
        // btNext was tapped less than a second earlier on the held clock, so time is moved past
        // the click throttle before tapping again.
        pass(1);
        click(register, R.id.btNext);
        type(register, R.id.etNickName, "王工");
        type(register, R.id.etPassword, "abc123");
        type(register, R.id.etSurePassword, "abc123");
        click(register, R.id.btRegister);
        waitForToast("注册成功");
        assertLoggedIn(register, 3);
        // A successful registration also closes the login screen it was opened from.
        assertTrue(login.isFinishing());
        // Logging in on the server with the MD5-and-Base64 form of the password finds the new
        // user, so that form is what registration stored.
        assertEquals("王工", serverLogin("telphone", "13900000003", "passWord", EncodeUtil.EncoderByMd5AndBase64("abc123")).getName());
        assertNoPasswordInAddresses("loginMaterialNew/init");
    }

    /** Reset the password, then log in with the new one. */
    @Test
    public void resetPasswordThenLogIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        type(forget, R.id.etVerifyCode, "000000");
        String code = requestCode(forget, "13800000001");
        type(forget, R.id.etVerifyCode, code);
        click(forget, R.id.btNext);
        assertEquals(View.VISIBLE, forget.findViewById(R.id.rl_forgetpassword_step_two).getVisibility());
        type(forget, R.id.etPassword, "newpass1");
        type(forget, R.id.etSurePassword, "newpass1");
        click(forget, R.id.btCommit);
        waitForToast("修改密码成功");
        assertTrue(forget.isFinishing());
        type(login, R.id.etPhoneNumber, "13800000001");
        type(login, R.id.etPassWord, "newpass1");
        click(login, R.id.btLogin);
        waitForToast("登录成功");
        assertLoggedIn(login, 1);
        assertNoPasswordInAddresses("loginMaterialNew/updatePassWord");
        assertNoPasswordInAddresses("loginMaterialNew/login");
    }

    /** A bound WeChat account logs straight in; an unbound QQ one binds an existing account. */
    @Test
    public void thirdPartyLoginAndBindExistingAccount() throws Exception {
        try {
            // These properties pick the third-party user id that the WeChat or QQ login yields in
            // this run; the finally block clears them so later tests do not inherit them.
            System.setProperty("sharesdk.Wechat.userId", "wx-openid-1");
            LoginActivity login = launch(LoginActivity.class);
            click(login, R.id.ll_login_wx);
            waitForToast("登录成功");
            assertLoggedIn(login, 1);

            // Clears the login flag so the second launch of the login screen starts logged out.
            SharedPreferences.getInstance().putBoolean("ISLOGIN", false);
            System.setProperty("sharesdk.QQ.userId", "qq-new");
            login = launch(LoginActivity.class);
            click(login, R.id.ll_login_qq);
            waitForToast("尚未绑定");
            ThirdBindActivity bind = follow(login, ThirdBindActivity.class);
            assertTrue(visibleTexts(bind.getWindow().getDecorView()).contains("QQ联合登录"));
            String code = requestCode(bind, "13800000002");
            type(bind, R.id.etVerifyCode, code);
            click(bind, R.id.btBind);
            waitForToast("绑定成功");
            assertLoggedIn(bind, 2);
            // The server now maps the QQ id to user 2, the account that was bound.
            assertEquals(2, serverLogin("qqId", "qq-new").getId());
        } finally {
            System.clearProperty("sharesdk.Wechat.userId");
            System.clearProperty("sharesdk.QQ.userId");
        }
    }

    /** An unbound WeChat account creates an account for a new phone and binds it. */
    @Test
    public void thirdPartyLoginCreatesAndBindsAccount() throws Exception {
        try {
            System.setProperty("sharesdk.Wechat.userId", "wx-new");
            LoginActivity login = launch(LoginActivity.class);
            click(login, R.id.ll_login_wx);
            waitForToast("尚未绑定");
            ThirdBindActivity bind = follow(login, ThirdBindActivity.class);
            assertTrue(visibleTexts(bind.getWindow().getDecorView()).contains("微信联合登录"));
            String code = requestCode(bind, "13900000009");
            type(bind, R.id.etVerifyCode, code);
            click(bind, R.id.btBind);
            assertEquals(View.VISIBLE, bind.findViewById(R.id.rl_bind_step_two).getVisibility());
            readTerms(bind);
            // Back from step two returns to step one, as in register; pass(1) then clears the
            // throttle before btBind is tapped again.
            bind.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(View.VISIBLE, bind.findViewById(R.id.rl_bind_step_one).getVisibility());
            pass(1);
            click(bind, R.id.btBind);
            type(bind, R.id.etNickName, "赵工");
            type(bind, R.id.etPassword, "zhao123");
            click(bind, R.id.btCommit);
            waitForToast("绑定成功");
            assertLoggedIn(bind, 3);
            // Both halves of the binding are checked on the server: the WeChat id resolves to the
            // new user 3, and the phone and password resolve to the new nickname.
            assertEquals(3, serverLogin("weChatId", "wx-new").getId());
            assertEquals("赵工", serverLogin("telphone", "13900000009", "passWord", EncodeUtil.EncoderByMd5AndBase64("zhao123")).getName());
            assertNoPasswordInAddresses("loginMaterialNew/bindingServerKey");
        } finally {
            System.clearProperty("sharesdk.Wechat.userId");
        }
    }

    // ---- the rules these jobs rest on ----

    /** InPutUtil's checks and EncodeUtil's hash, which must equal what the server stores. */
    @Test
    public void inputChecksAndPasswordHash() {
        assertTrue(InPutUtil.isMobilePhone("13800000001"));
        // The rejected cases are empty, 10 digits, 12 digits, a leading 2 and a letter, which pins
        // the accepted form to 11 digits starting with 1.
        for (String bad : new String[]{"", "1380000000", "138000000012", "23800000001", "1380000000a"}) {
            assertFalse(bad, InPutUtil.isMobilePhone(bad));
        }
        // A code is exactly six digits, and a leading zero is allowed.
        assertTrue(InPutUtil.isVerifyCode("012345"));
        assertFalse(InPutUtil.isVerifyCode("12345"));
        assertFalse(InPutUtil.isVerifyCode("1234567"));
        assertFalse(InPutUtil.isVerifyCode("12345a"));
        // Passwords are accepted from 6 to 20 characters.
        assertFalse(InPutUtil.isPwd("12345"));
        assertTrue(InPutUtil.isPwd("123456"));
        assertTrue(InPutUtil.isPwd("12345678901234567890"));
        assertFalse(InPutUtil.isPwd("123456789012345678901"));
        assertEquals("4QrcOUm6Wau+VuBX8g+IPg==", EncodeUtil.EncoderByMd5AndBase64("123456"));
        // 654321 is the password that user 2 is later checked against in
        // registerResetAndBindChecks.
        assertEquals("wzNncBURtPYCDsYd7TUgWQ==", EncodeUtil.EncoderByMd5AndBase64("654321"));
    }

    /** The login screen's checks, on the client and from the server. */
    @Test
    public void loginChecks() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        View btLogin = login.findViewById(R.id.btLogin);
        type(login, R.id.etPassWord, "123456");
        // The button stays disabled until the phone has 11 digits and the password at least six
        // characters.
        assertFalse(btLogin.isEnabled());
        type(login, R.id.etPhoneNumber, "1380000000");
        assertFalse(btLogin.isEnabled());
        type(login, R.id.etPhoneNumber, "13800000001");
        assertTrue(btLogin.isEnabled());
        type(login, R.id.etPassWord, "12345");
        assertFalse(btLogin.isEnabled());
        type(login, R.id.etPassWord, "1234567");
        // 1234567 passes the client checks, so this toast comes from the server rejecting the
        // pair.
        expectToast(login, R.id.btLogin, "账号或密码错误");
        assertFalse(SharedPreferences.getInstance().getBoolean("ISLOGIN", false));

        click(login, R.id.tv_type_login);
        // Switching to SMS mode empties the field that now holds the code.
        assertEquals("", text(login, R.id.etPassWord));
        type(login, R.id.etPassWord, "123456");
        pass(1);
        expectToast(login, R.id.btLogin, "请发送验证码");
        type(login, R.id.etPhoneNumber, "");
        expectToast(login, R.id.tv_send_code, "请输入正确的手机号");
        pass(1);
        type(login, R.id.etPhoneNumber, "13900000005");
        expectToast(login, R.id.tv_send_code, "该手机号未注册");
        pass(1);
        String code = requestCode(login, "13800000001");
        // other(code) gives a six-digit code that is certain to be wrong, so the code check fails
        // rather than the format check.
        type(login, R.id.etPassWord, other(code));
        pass(1);
        expectToast(login, R.id.btLogin, "验证码错误");
        assertFalse(login.isFinishing());
    }

    /** The checks of the register, reset and bind screens. */
    @Test
    public void registerResetAndBindChecks() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.etPhoneNumber, "13800000001");
        // 13800000001 already belongs to user 1, so registration refuses it before any code is
        // sent.
        expectToast(register, R.id.tv_send_code, "该手机号已注册");
        type(register, R.id.etVerifyCode, "123456");
        expectToast(register, R.id.btNext, "请发送验证码");
        pass(1);
        String code = requestCode(register, "13900000006");
        type(register, R.id.etVerifyCode, other(code));
        expectToast(register, R.id.btNext, "验证码错误");
        pass(1);
        type(register, R.id.etVerifyCode, code);
        click(register, R.id.btNext);
        // Nine characters, one more than the eight that the toast at the btRegister tap allows.
        type(register, R.id.etNickName, "一二三四五六七八九");
        type(register, R.id.etPassword, "abc123");
        // abc12 has only five characters, so the button stays disabled; at six characters with a
        // mismatch it is enabled and the mismatch toast appears instead.
        type(register, R.id.etSurePassword, "abc12");
        assertFalse(register.findViewById(R.id.btRegister).isEnabled());
        type(register, R.id.etSurePassword, "abc123");
        expectToast(register, R.id.btRegister, "请输入8位以内有效名称");
        pass(1);
        type(register, R.id.etNickName, "王工");
        type(register, R.id.etSurePassword, "abc124");
        expectToast(register, R.id.btRegister, "两次密码输入不一致");

        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class);
        type(forget, R.id.etPhoneNumber, "13900000007");
        expectToast(forget, R.id.tv_send_code, "该手机号未注册");
        pass(1);
        type(forget, R.id.etVerifyCode, requestCode(forget, "13800000002"));
        click(forget, R.id.btNext);
        type(forget, R.id.etPassword, "abcde");
        type(forget, R.id.etSurePassword, "abcde");
        assertFalse(forget.findViewById(R.id.btCommit).isEnabled());
        type(forget, R.id.etPassword, "abcdef");
        type(forget, R.id.etSurePassword, "abcdeg");
        expectToast(forget, R.id.btCommit, "两次密码输入不一致");
        // The reset was never committed, so user 2 still logs in with 654321.
        assertEquals(2, serverLogin("telphone", "13800000002", "passWord", EncodeUtil.EncoderByMd5AndBase64("654321")).getId());

        // The bind screen is opened directly with the extras a third-party login would pass: the
        // third-party id and the type WX.
        ThirdBindActivity bind = launch(ThirdBindActivity.class, new Intent(App.getInstance(), ThirdBindActivity.class)
                .putExtra("THIRD_LOGIN_ID", "wx-x").putExtra("THIRD_LOGIN_TYPE", "WX"));
        type(bind, R.id.etPhoneNumber, "2380000000");
        expectToast(bind, R.id.tv_send_code, "请输入正确的手机号");
        pass(1);
        code = requestCode(bind, "13900000008");
        type(bind, R.id.etVerifyCode, other(code));
        expectToast(bind, R.id.btBind, "验证码错误");
        pass(1);
        type(bind, R.id.etVerifyCode, code);
        click(bind, R.id.btBind);
        type(bind, R.id.etNickName, "一二三四五六七八九");
        type(bind, R.id.etPassword, "abc12");
        // On the bind screen, a nine-character nickname does not disable btCommit; only the
        // five-character password does.
        assertFalse(bind.findViewById(R.id.btCommit).isEnabled());
        type(bind, R.id.etPassword, "abc123");
        assertTrue(bind.findViewById(R.id.btCommit).isEnabled());
    }

    /**
     * The countdown ends after 60 s, re-enables 重新发送 and expires the code, also when the user
     * went to register meanwhile; each screen stops its own countdown when it closes.
     */
    @Test
    public void countdownEndExpiresTheCode() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_type_login);
        // Code for user 1 with the login screen's countdown at 60.
        String code = requestCode(login, "13800000001");
        click(login, R.id.tv_resgiter);
        ActivityController<RegisterActivity> controller =
                Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        RegisterActivity register = controller.get();
        requestCode(register, "13900000004");
        register.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Destroying the register screen stops its countdown, so its label stays at (60) while the
        // login screen's countdown keeps running.
        controller.pause().stop().destroy();
        // 59 seconds leave one second: "(1)重新发送" and still disabled; the next second ends the
        // countdown.
        pass(59);
        assertEquals("(1)重新发送", text(login, R.id.tv_send_code));
        assertFalse(login.findViewById(R.id.tv_send_code).isEnabled());
        pass(1);
        assertEquals("重新发送", text(login, R.id.tv_send_code));
        assertTrue(login.findViewById(R.id.tv_send_code).isEnabled());
        assertEquals("(60)重新发送", text(register, R.id.tv_send_code));
        type(login, R.id.etPassWord, code);
        // The server still holds the same code, so the rejection comes from the login screen
        // treating the code as expired once the countdown ends.
        expectToast(login, R.id.btLogin, "请重新发送验证码");
        assertEquals(code, server.smsCode("13800000001"));
        // With 重新发送 enabled again, a new code can be requested.
        requestCode(login, "13800000001");
    }

    // ---- helpers ----

    /** Taps the view and waits for the toast it brings. */
    private static void expectToast(Activity activity, int id, String text) {
        // Clearing old toasts means waitForToast can only match the one this tap brings.
        ShadowToast.reset();
        click(activity, id);
        waitForToast(text);
    }

    /** A well-formed code that differs from the given one. */
    private static String other(String code) {
        // Any code other than 000000 maps to 000000, and 000000 maps to 000001; both are six
        // digits and so pass the format check.
        return code.equals("000000") ? "000001" : "000000";
    }

    /** Types the phone, taps 获取验证码, waits for the answer and returns the code the SMS brings. */
    private String requestCode(Activity screen, String phone) throws Exception {
        type(screen, R.id.etPhoneNumber, phone);
        final View send = screen.findViewById(R.id.tv_send_code);
        send.performClick();
        // The send view disables itself once the request is answered, which marks when the code
        // exists on the server.
        waitFor("the code request", () -> !send.isEnabled());
        // Runs the work that is due now without moving time, so the countdown's first tick shows
        // (60).
        pass(0);
        assertEquals("(60)重新发送", text(screen, R.id.tv_send_code));
        // The code is read from the server's record for that phone, just as the SMS would bring
        // it.
        return server.smsCode(phone);
    }

    /** The terms open in WebViewActivity, loaded from the server. */
    private void readTerms(Activity screen) throws Exception {
        click(screen, R.id.tv_service);
        WebViewActivity web = follow(screen, WebViewActivity.class);
        assertTrue(visibleTexts(web.getWindow().getDecorView()).contains("筑智资料通服务条款"));
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            // With "\\A" as the delimiter, the Scanner returns the whole page as one token;
            // try-with-resources closes the stream.
            assertTrue(url, new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h3>筑智资料通服务条款</h3>"));
        }
        // Closing the terms page returns to the screen that opened it.
        web.finish();
    }

    /**
     * A login counts only when the flag is set, USER_ID matches and the screen that finished the
     * job is closing.
     */
    private static void assertLoggedIn(Activity screen, int userId) {
        assertTrue(SharedPreferences.getInstance().getBoolean("ISLOGIN", false));
        assertEquals(userId, SharedPreferences.getInstance().getInt("USER_ID", -1));
        assertTrue(screen.isFinishing());
    }

    /**
     * A condition for waitFor that checks the activity's visible texts.
     */
    private static Callable<Boolean> shows(final Activity activity, final String text) {
        return () -> visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Asks the server stand-in to log in with the given fields, to see what it stored. */
    private UserBean serverLogin(String... fields) {
        Map<String, Object> map = new HashMap<>();
        // Arguments are read as name, value pairs: ("qqId", "qq-new") becomes {qqId=qq-new}; an
        // odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) map.put(fields[i], fields[i + 1]);
        // blockingFirst waits for the server's first answer before its data is returned.
        return dataManager().login(map).blockingFirst().getData();
    }
}
