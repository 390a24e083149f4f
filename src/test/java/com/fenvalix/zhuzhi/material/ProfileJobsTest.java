/*
 * Drives the profile screens end to end against the test server: each test logs in as user 1,
 * opens the 我的 tab and then the profile screen through openProfile, taps into the editor for one
 * field, and checks toasts, the stored UserBean and the texts on both the profile and the tab. The
 * main field is set only by openProfile and is read later to see changes reach the tab, so every
 * test calls openProfile first. Editor inputs are found by id or by visible text, and server
 * answers are awaited with waitFor and waitShown.
 */
package com.fenvalix.zhuzhi.material;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.method.HideReturnsTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvalix.zhuzhi.material.app.Constants;
import com.fenvalix.zhuzhi.material.common.utils.CommonUtil;
import com.fenvalix.zhuzhi.material.common.utils.EncodeUtil;
import com.fenvalix.zhuzhi.material.model.bean.UserBean;
import com.fenvalix.zhuzhi.material.ui.activity.ChangePersonalInfoActivity;
import com.fenvalix.zhuzhi.material.ui.activity.MainActivity;
import com.fenvalix.zhuzhi.material.ui.activity.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileJobsTest extends MineTestCase {
    /**
     * The 我的 tab's activity, kept so tests can check that edits also show up there after the
     * profile screen changes them.
     */
    private MainActivity main;

    /** Logged in as 张工, the 我的 tab loaded (it caches the profile), then the profile screen. */
    private PersonalInfoActivity openProfile() {
        logIn(1);
        main = openMineTab();
        waitShown(main, "张工", true);
        click(main, R.id.iv_mine_information_arrow);
        PersonalInfoActivity info = follow(main, PersonalInfoActivity.class);
        // The phone shown as 138****0001 confirms the profile screen loaded user 1's data before
        // any test acts on it.
        waitShown(info, "138****0001", true);
        return info;
    }

    private ChangePersonalInfoActivity openEditor(PersonalInfoActivity info, int row, String title) {
        click(info, row);
        ChangePersonalInfoActivity edit = follow(info, ChangePersonalInfoActivity.class);
        // One activity class serves the nickname, email, phone and password rows, so the title is
        // what proves the tapped row opened the right editor.
        assertTrue(shown(edit).contains(title));
        return edit;
    }

    private static EditText input(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    /** Clicks the visible text {@code text} (e.g. the TopBar's 确定). */
    private static void clickText(Activity activity, String text) {
        shown(activity);
        // Only touchable views are searched, so the text must sit on a clickable view; the first
        // match is clicked and the loop stops, and no match fails the test.
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static void waitToast(final String text) {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toasts().contains(text);
            }
        });
    }

    private UserBean user() {
        // Reads user 1 back from the data manager and blocks on the first answer, so assertions
        // see what the server stored, not what the screen shows.
        return dataManager().getPersonInfo(1).blockingFirst().getData();
    }

    /** The profile from the server, then 退出登录 back to a logged-out 我的 tab. */
    @Test
    public void viewProfileAndLogOut() {
        PersonalInfoActivity info = openProfile();
        assertTrue(shown(info).containsAll(Arrays.asList("个人信息", "张工", "zhang@example.com")));
        click(info, R.id.btnLoginOut);
        assertEquals("退出成功", toastText());
        // Logging out must clear the login state, close the profile screen and return the tab to
        // its 登录 / 注册 prompt without the old name.
        assertFalse(CommonUtil.isLogin());
        assertTrue(info.isFinishing());
        waitShown(main, "登录 / 注册", true);
        assertFalse(shown(main).contains("张工"));
    }

    /** A picture chosen in the picker goes up to the server and becomes the avatar shown here and on the tab. */
    @Test
    public void changeTheAvatar() throws Exception {
        PersonalInfoActivity info = openProfile();
        click(info, R.id.iv_mine_headimg);
        // Tapping the avatar opens a chooser dialog; its picture button must both close the dialog
        // and start a pick for result.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_picture).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A file in the cache dir stands in for the chosen picture, and its Uri is returned to the
        // activity as if the picker had answered RESULT_OK.
        File picture = new File(info.getCacheDir(), "me.png");
        byte[] bytes = "a picture of 张工".getBytes("UTF-8");
        Files.write(picture.toPath(), bytes);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitToast("修改头像成功");
        String url = user().getHeadPicture();
        // The server stores the upload under a name starting head/u1-, so the same key must serve
        // the exact bytes sent.
        assertTrue(url, url.startsWith("head/u1-"));
        try (InputStream in = new URL(Constants.BASE_WEB_IMG + url).openStream()) {
            // The buffer is one byte longer than the upload, so an answer with an extra byte reads
            // 20 bytes against the 19 sent (13 ASCII plus two 3-byte characters) and the arrays
            // differ.
            byte[] served = new byte[bytes.length + 1];
            assertArrayEquals(bytes, Arrays.copyOf(served, in.read(served)));
        }
        final String shownUrl = Constants.BASE_WEB_IMG + url;
        // The avatar view's tag records the loaded URL in its model field, which must be the image
        // base plus the stored key, here and, once it refreshes, on the tab.
        assertEquals(shownUrl, field(info.findViewById(R.id.iv_mine_headimg).getTag(), "model"));
        waitFor("the new avatar on the tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shownUrl.equals(field(main.findViewById(R.id.iv_mine_headimg).getTag(), "model"));
            }
        });
    }

    /** The nickname editor's checks, the new name on the server, the profile and the tab. */
    @Test
    public void editTheNickname() {
        PersonalInfoActivity info = openProfile();
        ChangePersonalInfoActivity edit = openEditor(info, R.id.rl_change_nickname, "编辑昵称");
        EditText name = input(edit, R.id.et_nickname_and_email);
        assertEquals("张工", name.getText().toString());
        // The clear button empties the field, and confirming an empty nickname is refused with
        // 请输入昵称 before any request.
        click(edit, R.id.iv_clean);
        assertEquals("", name.getText().toString());
        clickText(edit, "确定");
        assertEquals("请输入昵称", toastText());
        // Nine characters exceed the eight-character limit, so this is refused; the
        // three-character name after it is accepted and the editor closes.
        name.setText("一二三四五六七八九");
        clickText(edit, "确定");
        assertEquals("请输入8位以内有效昵称", toastText());
        name.setText("张总工");
        clickText(edit, "确定");
        waitToast("修改成功");
        assertTrue(edit.isFinishing());
        assertEquals("张总工", user().getName());
        waitShown(info, "张总工", true);
        waitShown(main, "张总工", true);

        pass(1);
        edit = openEditor(info, R.id.rl_change_nickname, "编辑昵称");
        // The content view's first child is the page, and the page's first child holds the
        // TopBar's views.
        ViewGroup page = (ViewGroup) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) page.getChildAt(0)).getChildAt(1).performClick(); // the TopBar's back arrow
        assertTrue(edit.isFinishing());
    }

    /** Empty and malformed emails are refused, a good one is stored and shown. */
    @Test
    public void editTheEmail() {
        PersonalInfoActivity info = openProfile();
        ChangePersonalInfoActivity edit = openEditor(info, R.id.rl_change_email, "编辑邮箱");
        EditText email = input(edit, R.id.et_nickname_and_email);
        assertEquals("zhang@example.com", email.getText().toString());
        // A lone space counts as empty, while zhang@example lacks a suffix after the domain and
        // fails the format check.
        email.setText(" ");
        clickText(edit, "确定");
        assertEquals("请输入邮箱", toastText());
        email.setText("zhang@example");
        clickText(edit, "确定");
        assertEquals("邮箱格式不正确", toastText());
        email.setText("zhang.gong@example.cn");
        clickText(edit, "确定");
        waitToast("修改成功");
        assertEquals("zhang.gong@example.cn", user().getEmail());
        waitShown(info, "zhang.gong@example.cn", true);
    }

    /** Confirm the password, step back and on, a code for the new phone, its countdown, the phone changed. */
    @Test
    public void changeThePhoneNumber() {
        PersonalInfoActivity info = openProfile();
        ChangePersonalInfoActivity edit = openEditor(info, R.id.rl_change_telphone, "修改手机号码");
        View stepTwo = edit.findViewById(R.id.rl_personal_telphone_setp_two);
        // The next button stays disabled until a password is typed.
        assertFalse(edit.findViewById(R.id.tvNext).isEnabled());
        // 1234567 differs from the account's 123456, so step two must stay hidden after the
        // refusal.
        input(edit, R.id.etPassword).setText("1234567");
        click(edit, R.id.tvNext);
        assertEquals("密码错误", toastText());
        assertEquals(View.GONE, stepTwo.getVisibility());
        pass(1);
        input(edit, R.id.etPassword).setText("123456");
        click(edit, R.id.tvNext);
        assertEquals(View.VISIBLE, stepTwo.getVisibility());
        // Back while step two shows only returns to step one; the activity must not finish.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, stepTwo.getVisibility());
        assertFalse(edit.isFinishing());
        pass(1);
        click(edit, R.id.tvNext);
        assertEquals(View.VISIBLE, stepTwo.getVisibility());

        EditText phone = input(edit, R.id.etPhoneNumber);
        EditText code = input(edit, R.id.etVerifyCode);
        // Six digits are too short, so sending is refused locally; submitting before any code has
        // been sent is refused as well.
        phone.setText("139000");
        click(edit, R.id.tv_send_code);
        assertEquals("请输入正确的手机号", toastText());
        phone.setText("13800000002");
        code.setText("111111");
        click(edit, R.id.tvChangeTelphone);
        assertEquals("请发送验证码", toastText());
        pass(1);
        // 13800000002 is refused by the server because another account already uses it.
        click(edit, R.id.tv_send_code);
        waitToast("该手机号已注册");
        phone.setText("13900000009");
        pass(1);
        String sms = sendCode(edit);
        // While the countdown runs, the send button is disabled.
        assertFalse(edit.findViewById(R.id.tv_send_code).isEnabled());
        // Picks whichever of two codes differs from the real one, so the wrong-code answer is
        // certain.
        code.setText(sms.equals("111111") ? "222222" : "111111");
        click(edit, R.id.tvChangeTelphone);
        assertEquals("验证码错误", toastText());
        // After 60 the button reads 重新发送 again, and the earlier correct code is now refused with
        // 请重新发送验证码.
        pass(60);
        assertEquals("重新发送", ((TextView) edit.findViewById(R.id.tv_send_code)).getText().toString());
        code.setText(sms);
        click(edit, R.id.tvChangeTelphone);
        assertEquals("请重新发送验证码", toastText());
        // A fresh code from a new send is what finally lets the change through.
        code.setText(sendCode(edit));
        pass(1);
        click(edit, R.id.tvChangeTelphone);
        waitToast("修改成功");
        assertTrue(edit.isFinishing());
        assertEquals("13900000009", user().getTelphone());
        waitShown(info, "139****0009", true);
    }

    /** Taps 发送验证码 and returns the code the server sent to the phone (its SMS). */
    private String sendCode(ChangePersonalInfoActivity edit) {
        click(edit, R.id.tv_send_code);
        waitFor("the countdown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Due scheduled actions are run on each poll so the countdown can start and show
                // (60)重新发送.
                clock.triggerActions();
                return "(60)重新发送".equals(((TextView) edit.findViewById(R.id.tv_send_code)).getText().toString());
            }
        });
        // The server keeps the last code it sent per number, and that code is what the user would
        // type.
        return server.smsCode(input(edit, R.id.etPhoneNumber).getText().toString());
    }

    /** Passwords that differ, a wrong current password, then the new password stored. */
    @Test
    public void changeThePassword() {
        PersonalInfoActivity info = openProfile();
        ChangePersonalInfoActivity edit = openEditor(info, R.id.rl_change_password, "修改账号密码");
        // The change button stays disabled until the password fields are filled.
        assertFalse(edit.findViewById(R.id.tvChangePassword).isEnabled());
        input(edit, R.id.etOldPassword).setText("123456");
        input(edit, R.id.etNewPassword).setText("abcdef1");
        input(edit, R.id.etSureNewPassword).setText("abcdef2");
        // Ticking the display box switches the new password field to visible text.
        edit.findViewById(R.id.cbDisplayNewPassword).performClick();
        assertTrue(input(edit, R.id.etNewPassword).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(edit, R.id.tvChangePassword);
        // abcdef1 against abcdef2 is refused locally, before the old password is checked.
        assertEquals("两次密码输入不一致", toastText());
        // 000000 with matching new passwords reaches the server, which answers 原密码错误.
        input(edit, R.id.etOldPassword).setText("000000");
        input(edit, R.id.etSureNewPassword).setText("abcdef1");
        pass(1);
        click(edit, R.id.tvChangePassword);
        waitToast("原密码错误");
        input(edit, R.id.etOldPassword).setText("123456");
        pass(1);
        click(edit, R.id.tvChangePassword);
        waitToast("修改成功");
        assertTrue(edit.isFinishing());
        // The server holds the MD5-and-Base64 encoding of the new password, not the plain text.
        assertEquals(EncodeUtil.EncoderByMd5AndBase64("abcdef1"), user().getPassWord());
        // The address check is run only for the password update path.
        assertNoPasswordInAddresses("materialPersonInfo/updatePassWordByUserId");
    }
}
