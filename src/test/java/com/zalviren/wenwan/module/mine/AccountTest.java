/*
 * Drives the account screens end to end under Robolectric by opening activities, typing into
 * fields, tapping views and waiting for toasts, then checking the screens, the saved session and
 * the rows in the backend store. The static helpers here are shared with MemberTest through static
 * imports, so they keep all their state in static fields rather than in the test instance. Each
 * controller that open() builds is recorded in the shared list and torn down after every test, so
 * no screen outlives its test. next() follows the Intent a screen actually started, which lets a
 * test walk a whole flow screen by screen. smsCode() reads the code the backend recorded for a
 * number, so the tests can enter a code the server will accept.
 */
package com.zalviren.wenwan.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.hyphenate.chat.EMClient;
import com.im.chatim.ChatHelper;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.constant.Constants;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.mine.ui.FeedBackActivity;
import com.zalviren.wenwan.module.mine.ui.LoginActivity;
import com.zalviren.wenwan.module.mine.ui.VerifyCodeLoginActivity;
import com.zalviren.wenwan.module.mine.ui.ForgetPasswordActivity;
import com.zalviren.wenwan.module.mine.ui.ForgetPasswordSecondActivity;
import com.zalviren.wenwan.module.mine.ui.ModifyNickNameActivity;
import com.zalviren.wenwan.module.mine.ui.ModifyPhoneActivity;
import com.zalviren.wenwan.module.mine.ui.PersonalInfoActivity;
import com.zalviren.wenwan.module.mine.ui.RegisterActivity;
import com.zalviren.wenwan.module.mine.ui.RegisterSecondActivity;
import com.zalviren.wenwan.module.mine.ui.SetLoginPasswordActivity;
import com.zalviren.wenwan.module.mine.ui.SettingActivity;
import com.zjw.base.utils.Settings;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Refusal;

/** Registration, passwords and the profile, driven through their screens against the backend stand-in. */
public class AccountTest extends AppTest {

    /**
     * Static so that screens opened from MemberTest through the imported helpers are recorded here
     * too; the list keeps growing until closeAll() empties it.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Ends the screens a test opened, so that none of them hears a later test's events. */
    @After
    public void close() {
        closeAll();
    }

    static void closeAll() {
        // Walks the same lifecycle order the system uses when it tears a screen down, so a
        // screen's pause and stop handlers still run before destroy.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        // Emptied so that the next test does not destroy the same controllers a second time.
        opened.clear();
    }

    static <T extends Activity> T open(Class<T> screen) {
        // Builds a plain explicit Intent with no extras, for screens a test opens directly instead
        // of reaching them by navigation.
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and clicked at once.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the screen that the activity started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // The screen may start the next one only after a server answer arrives, so this polls;
        // peek leaves the Intent queued.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity() removes the Intent from the queue, so a later next() on the
        // same screen sees the following start instead of this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails fast when the flow went to a different screen, rather than opening the wrong class
        // with an Intent meant for another one.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Reuses the started Intent as it is, so any extras the first screen put in it reach the
        // new one.
        return open(screen, intent);
    }

    /**
     * setText() fires the field's text watchers, which is how a screen notices input and enables
     * or disables its buttons.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the view as a user can: only when it is enabled. */
    static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        // performClick() fires the listener even on a disabled view, so this assertion is what
        // makes a tap fail where a user could not tap.
        assertTrue("enabled", view.isEnabled());
        view.performClick();
        // Runs the tasks the click posted to the main thread, so toasts, dialogs and started
        // screens caused by the tap can be seen right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitToast(String text) {
        // Only the latest toast is compared, so if a matching toast is followed by another one
        // before a poll, this keeps waiting.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The code the stand-in "sent" to the phone, as the user reads it there. */
    String smsCode(String mobile, String type) {
        // Rows are matched by mobile first, then by type; the tests use type "1" for registration,
        // "2" for the code login, "3" for the password reset and "4" for changing the phone.
        for (JsonObject row : backend.store.where("sms_codes", "mobile", mobile)) {
            if (row.get("type").getAsString().equals(type)) {
                // Returns the first matching row, so if one number was sent several codes of the
                // same type, the earliest stored row wins.
                return row.get("captcha").getAsString();
            }
        }
        throw new AssertionError("no code sent to " + mobile);
    }

    @Test
    public void aNewMemberRegistersInTwoStepsThenLogsIn() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.login_go_to_register);
        RegisterActivity first = next(login, RegisterActivity.class);
        type(first, R.id.register_first_phone_edt, "13900000009");
        // With only the phone filled in, the next button stays disabled until a code is entered as
        // well.
        assertFalse(first.findViewById(R.id.register_first_next).isEnabled());
        tap(first, R.id.register_first_get_code);
        waitToast("验证码已发送，请查收");
        // After a code is sent, the get-code button is disabled while its countdown runs.
        assertFalse(first.findViewById(R.id.register_first_get_code).isEnabled());
        type(first, R.id.register_first_code_edt, smsCode("13900000009", "1"));
        tap(first, R.id.register_first_next);

        RegisterSecondActivity second = next(first, RegisterSecondActivity.class);
        type(second, R.id.register_second_password, "newpass1");
        type(second, R.id.register_second_ensure_password, "newpass1");
        tap(second, R.id.register_second_submit_tv);
        waitToast("注册成功！");
        // A successful registration finishes both registration screens but leaves the login screen
        // open, which the rest of this test goes on to use.
        assertTrue(second.isFinishing());
        assertTrue(first.isFinishing());
        assertFalse(login.isFinishing());

        type(login, R.id.login_account_edt, "13900000009");
        type(login, R.id.login_pwd_edt, "newpass1");
        tap(login, R.id.login_ensure_tv);
        waitToast("登录成功");
        assertTrue(login.isFinishing());
        JsonObject member = backend.store.find("members", "member_mobile", "13900000009");
        // The session token the app stores is the member's key column from the backend row.
        assertEquals(member.get("key").getAsString(), UserHelper.getCurrentToken());
        assertEquals(member.get("member_id").getAsString(), UserHelper.getUserInfo().getMember_id());
    }

    @Test
    public void aPasswordLoginStoresTheSessionAndSignsInToPushAndChat() {
        LoginActivity login = open(LoginActivity.class);
        // The login button stays disabled while both fields are empty.
        assertFalse(login.findViewById(R.id.login_ensure_tv).isEnabled());
        type(login, R.id.login_account_edt, "1380000");
        type(login, R.id.login_pwd_edt, "amu12345");
        tap(login, R.id.login_ensure_tv);
        // A seven-digit number is rejected on the screen itself, so the toast is already there
        // without waiting for the server.
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_account_edt, "13800000002");
        type(login, R.id.login_pwd_edt, "wrong");
        tap(login, R.id.login_ensure_tv);
        waitToast("手机号或者密码错误");
        // After a failed login no token is stored, so the token reads as an empty string.
        assertEquals("", UserHelper.getCurrentToken());

        type(login, R.id.login_pwd_edt, "amu12345");
        tap(login, R.id.login_ensure_tv);
        waitToast("登录成功");
        // The chat service fields are filled in during a later step of the login, after the
        // success toast, so this waits before checking them.
        waitFor(() -> "wenwan_service".equals(Constants.SERVICE_CHAT_ID));
        assertEquals(backend.store.find("members", "member_id", "2").get("key").getAsString(), UserHelper.getCurrentToken());
        assertEquals("b2d4f6", UserHelper.getUserInfo().getMember_unique());
        assertEquals("2", UserHelper.getUserInfo().getLevel_name());
        // login_type records how the member signed in: 1 after a password login, 2 after a code
        // login and 3 after a WeChat login in these tests.
        assertEquals(1, Settings.getInt("login_type", 0));
        // The push alias is the member id, and the chat user name is the member id with the
        // wenwan_ prefix.
        assertEquals("2", JPushInterface.getAlias());
        assertEquals("wenwan_2", EMClient.getInstance().getCurrentUser());
        assertEquals("玩家阿木", ChatHelper.getUserInfo().getDisplay_name());
        assertEquals("客服小文", Constants.SERVICE_USER_NAME);
    }

    @Test
    public void anSmsCodeLoginClosesTheLoginScreenToo() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.login_phone_layout);
        VerifyCodeLoginActivity code = next(login, VerifyCodeLoginActivity.class);
        tap(code, R.id.code_login_get_code);
        // With an empty phone field, the request for a code is refused on the screen before
        // anything is sent.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(code, R.id.code_login_phone_edt, "13800000002");
        tap(code, R.id.code_login_get_code);
        waitToast("验证码已发送，请查收");
        type(code, R.id.code_login_code_edt, smsCode("13800000002", "2"));
        tap(code, R.id.code_login_ensure);
        waitToast("登录成功");
        assertTrue(code.isFinishing());
        // A code login also finishes the password login screen that opened it.
        assertTrue(login.isFinishing());
        assertEquals(2, Settings.getInt("login_type", 0));
        assertEquals("玩家阿木", UserHelper.getUserInfo().getMember_name());
        assertEquals("wenwan_2", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void thirdPartyLoginsSignInThePlatformUser() {
        LoginActivity login = open(LoginActivity.class);
        // No Weibo user has been set yet, so authorization fails; showedToast() checks every toast
        // shown, not just the latest one.
        tap(login, R.id.login_wei_bo_layout);
        assertTrue(ShadowToast.showedToast("授权失败"));

        ShareSDK.setPlatformUser(Wechat.NAME, "wx-openid-7", "微信用户七", "http://img.example/7.png");
        tap(login, R.id.login_we_chat_layout);
        waitToast("登录成功");
        // The app sends the platform user id as the WeChat union id, so the member row is found by
        // that column.
        JsonObject member = backend.store.find("members", "wx_unionid", "wx-openid-7");
        assertEquals(member.get("key").getAsString(), UserHelper.getCurrentToken());
        assertEquals("微信用户七", UserHelper.getUserInfo().getMember_name());
        assertEquals("http://img.example/7.png", UserHelper.getUserInfo().getMember_avatar());
        assertEquals(3, Settings.getInt("login_type", 0));

        for (String platform : new String[]{QQ.NAME, SinaWeibo.NAME}) {
            ShareSDK.setPlatformUser(platform, platform + "-id", platform + "用户", "");
            tap(login, platform.equals(QQ.NAME) ? R.id.login_qq_layout : R.id.login_wei_bo_layout);
            // Waits on the member name rather than on the success toast, because the success text
            // is already the latest toast after the WeChat login and would match at once.
            waitFor(() -> (platform + "用户").equals(UserHelper.getUserInfo().getMember_name()));
        }
        // Weibo logs in last in the loop, so the stored token must be the key of the member row
        // created for the Weibo id.
        assertEquals(UserHelper.getCurrentToken(), backend.store.find("members", "sina_openid", "SinaWeibo-id").get("key").getAsString());
    }

    @Test
    public void aProfileAnswerWithoutTheMemberKeepsBothLoginScreensOpen() {
        // Makes only the profile request fail, so the login itself succeeds and the failure comes
        // from fetching the member afterwards.
        backend.shop("member_index", "index", call -> {
            throw new Refusal("会员信息获取失败");
        });
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_account_edt, "13800000002");
        type(login, R.id.login_pwd_edt, "amu12345");
        tap(login, R.id.login_ensure_tv);
        waitToast("获取个人信息失败");
        // When the profile cannot be read, the login screen stays open instead of finishing as it
        // does after a full login.
        assertFalse(login.isFinishing());

        tap(login, R.id.login_phone_layout);
        VerifyCodeLoginActivity code = next(login, VerifyCodeLoginActivity.class);
        type(code, R.id.code_login_phone_edt, "13800000002");
        tap(code, R.id.code_login_get_code);
        waitToast("验证码已发送，请查收");
        type(code, R.id.code_login_code_edt, smsCode("13800000002", "2"));
        tap(code, R.id.code_login_ensure);
        waitToast("获取个人信息失败");
        // The code login screen stays open on the same failure, so the user can try again from
        // either screen.
        assertFalse(code.isFinishing());
    }

    @Test
    public void twoTapsOnGetCodeBeforeItsAnswerCountDownOncePerSecond() {
        // Each request counts down and then waits for the other, so the server answers neither
        // request until both taps have reached it, and both countdowns start together.
        CountDownLatch asked = new CountDownLatch(2);
        backend.shop("connect", "get_sms_captcha", call -> {
            asked.countDown();
            try {
                asked.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return 1;
        });
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.register_first_phone_edt, "13900000009");
        // The second tap only passes the enabled check because the button stays enabled until the
        // first answer arrives.
        tap(register, R.id.register_first_get_code);
        tap(register, R.id.register_first_get_code);
        waitToast("验证码已发送，请查收");
        long answered = System.currentTimeMillis();
        // One countdown is down to 53 some five seconds on; two would be there in three.
        waitFor(() -> text(register, R.id.register_first_get_code).matches("重新发送([1-4]\\d|5[0-6])s"));
        // The narrower pattern accepts 10 through 53, so together with the elapsed-time check it
        // shows the label drops by one each second.
        waitFor(() -> text(register, R.id.register_first_get_code).matches("重新发送([1-4]\\d|5[0-3])s"));
        assertTrue(System.currentTimeMillis() - answered > 4000);
    }

    @Test
    public void codesTheServerRefusesAreShown() {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.register_first_phone_edt, "13900000009");
        // No code was ever sent to this number, so the server refuses whatever is entered.
        type(register, R.id.register_first_code_edt, "123456");
        tap(register, R.id.register_first_next);
        waitToast("验证码错误");

        // The reset screen is opened directly with the mobile and captcha extras that the first
        // reset screen would pass, so the refused code reaches the password step.
        ForgetPasswordSecondActivity reset = open(ForgetPasswordSecondActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordSecondActivity.class)
                        .putExtra("mobile", "13800000002").putExtra("captcha", "123456"));
        type(reset, R.id.forget_second_password, "renewed9");
        type(reset, R.id.forget_second_ensure_password, "renewed9");
        // The same refusal text is still the latest toast from the registration step, so it is
        // cleared to make the next wait see a new toast.
        ShadowToast.reset();
        tap(reset, R.id.forget_second_submit_tv);
        waitToast("验证码错误");
        assertFalse(reset.isFinishing());
    }

    @Test
    public void formsShowTheirMessagesOnHarmlessMistakes() {
        RegisterActivity register = open(RegisterActivity.class);
        // Each of these form checks happens on the screen itself, so the toast is read at once
        // without waiting.
        tap(register, R.id.register_first_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_first_phone_edt, "1390000");
        tap(register, R.id.register_first_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A filled-in code does not get past the short phone number; the next button shows the
        // same phone error.
        type(register, R.id.register_first_code_edt, "123456");
        tap(register, R.id.register_first_next);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // Opened without extras because a password mismatch is caught before anything the previous
        // step would pass is used.
        RegisterSecondActivity second = open(RegisterSecondActivity.class);
        type(second, R.id.register_second_password, "abc123");
        type(second, R.id.register_second_ensure_password, "abc124");
        tap(second, R.id.register_second_submit_tv);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        ForgetPasswordSecondActivity forget = open(ForgetPasswordSecondActivity.class);
        type(forget, R.id.forget_second_password, "abc123");
        type(forget, R.id.forget_second_ensure_password, "abc124");
        tap(forget, R.id.forget_second_submit_tv);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        FeedBackActivity feedBack = open(FeedBackActivity.class);
        type(feedBack, R.id.feed_back_content, "好用");
        // With content but no phone, the feedback submit button stays disabled.
        assertFalse(feedBack.findViewById(R.id.feed_back_submit).isEnabled());
        // A five-digit contact number is rejected on the screen when submitting.
        type(feedBack, R.id.feed_back_phone, "12345");
        tap(feedBack, R.id.feed_back_submit);
        assertEquals("请填写正确的联系电话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeThenLogsIn() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.login_go_to_forget_pwd);
        ForgetPasswordActivity first = next(login, ForgetPasswordActivity.class);
        // This number has no member, so the server refuses to send a reset code.
        type(first, R.id.forget_password_first_phone_edt, "13800000009");
        tap(first, R.id.forget_password_first_get_code);
        waitToast("该手机号未注册");
        type(first, R.id.forget_password_first_phone_edt, "13800000002");
        tap(first, R.id.forget_password_first_get_code);
        waitToast("验证码已发送，请查收");
        // Picks a code that is sure to be wrong: if the real code is 000000 it types 111111,
        // otherwise it types 000000.
        type(first, R.id.forget_password_first_code_edt, "000000".equals(smsCode("13800000002", "3")) ? "111111" : "000000");
        tap(first, R.id.forget_password_first_next);
        waitToast("验证码错误");
        type(first, R.id.forget_password_first_code_edt, smsCode("13800000002", "3"));
        tap(first, R.id.forget_password_first_next);

        ForgetPasswordSecondActivity second = next(first, ForgetPasswordSecondActivity.class);
        type(second, R.id.forget_second_password, "renewed9");
        type(second, R.id.forget_second_ensure_password, "renewed9");
        tap(second, R.id.forget_second_submit_tv);
        waitToast("密码修改成功！");
        // After the reset succeeds the first reset screen is finished as well, leaving the login
        // screen to log in with the new password.
        assertTrue(first.isFinishing());
        type(login, R.id.login_account_edt, "13800000002");
        type(login, R.id.login_pwd_edt, "renewed9");
        tap(login, R.id.login_ensure_tv);
        waitToast("登录成功");
    }

    @Test
    public void passwordIsChangedAfterAPasswordLoginAndSetAfterACodeLogin() {
        loginAs("2");
        // login_type 1 makes the screen ask for the original password, so the set-password layout
        // is hidden.
        Settings.setInt("login_type", 1);
        SetLoginPasswordActivity change = open(SetLoginPasswordActivity.class);
        assertEquals(View.GONE, change.findViewById(R.id.set_pwd_layout).getVisibility());
        type(change, R.id.reset_primary_password, "wrong");
        type(change, R.id.reset_new_password, "changed1");
        type(change, R.id.reset_ensure_password, "changed2");
        // The mismatch between the new and repeated passwords is caught on the screen, before the
        // original password is checked by the server.
        tap(change, R.id.login_pwd_finish_tv);
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.reset_ensure_password, "changed1");
        tap(change, R.id.login_pwd_finish_tv);
        // The server rejects the wrong original password once the two new ones agree.
        waitToast("原密码错误");
        type(change, R.id.reset_primary_password, "amu12345");
        tap(change, R.id.login_pwd_finish_tv);
        waitToast("密码设置成功");
        assertTrue(change.isFinishing());
        assertEquals("changed1", backend.store.find("members", "member_id", "2").get("member_passwd").getAsString());

        // With login_type 2 the screen shows the set-password layout instead, and no original
        // password is asked for.
        Settings.setInt("login_type", 2);
        SetLoginPasswordActivity set = open(SetLoginPasswordActivity.class);
        assertEquals(View.GONE, set.findViewById(R.id.reset_pwd_layout).getVisibility());
        type(set, R.id.set_password, "fresh123");
        type(set, R.id.set_ensure_password, "fresh123");
        tap(set, R.id.login_pwd_finish_tv);
        // No toast is checked here, so the test waits for the screen to finish as the sign that
        // the password was saved.
        waitFor(set::isFinishing);
        assertEquals("fresh123", backend.store.find("members", "member_id", "2").get("member_passwd").getAsString());
    }

    @Test
    public void profileShowsTheMemberAndChangesNameAndPhone() {
        loginAs("2");
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        // The number is shown with its middle four digits masked: 13800000002 is shown as
        // 138****0002.
        waitFor(() -> text(info, R.id.personal_info_phone).equals("138****0002"));
        assertEquals("玩家阿木", text(info, R.id.personal_info_nick_name));

        tap(info, R.id.personal_info_nick_name_layout);
        ModifyNickNameActivity name = next(info, ModifyNickNameActivity.class);
        type(name, R.id.modify_name_nick_name_edt, "阿木新名");
        tap(name, R.id.modify_name_next);
        waitToast("昵称更换成功！");
        // The profile screen shows the new name without being reopened, and the stored user info
        // is updated too.
        assertEquals("阿木新名", text(info, R.id.personal_info_nick_name));
        assertEquals("阿木新名", UserHelper.getUserInfo().getMember_name());

        tap(info, R.id.personal_info_phone_layout);
        ModifyPhoneActivity phone = next(info, ModifyPhoneActivity.class);
        tap(phone, R.id.modify_phone_get_code);
        assertEquals("请输入新手机号", ShadowToast.getTextOfLatestToast());
        // This number already belongs to another member, so the server refuses to send a code to
        // it.
        type(phone, R.id.modify_phone_new_phone, "13800000001");
        tap(phone, R.id.modify_phone_get_code);
        waitToast("该手机号已注册");
        type(phone, R.id.modify_phone_new_phone, "13700000002");
        tap(phone, R.id.modify_phone_get_code);
        waitToast("验证码已发送，请查收");
        // The old-phone field is checked on the screen; a seven-digit value fails before the code
        // is submitted.
        type(phone, R.id.modify_phone_number, "1380000");
        type(phone, R.id.modify_phone_code_edt, smsCode("13700000002", "4"));
        tap(phone, R.id.modify_phone_next);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.modify_phone_number, "13800000002");
        tap(phone, R.id.modify_phone_next);
        waitToast("手机更换成功！");
        // The new number 13700000002 is shown masked as 137****0002.
        assertEquals("137****0002", text(info, R.id.personal_info_phone));
        assertEquals("13700000002", backend.store.find("members", "member_id", "2").get("member_mobile").getAsString());

        // Makes the name change fail on the server from here on, to check the failure path of the
        // same screen.
        backend.shop("member_index", "editMemberDataInfo", call -> {
            throw new Refusal("昵称不可用");
        });
        tap(info, R.id.personal_info_nick_name_layout);
        name = next(info, ModifyNickNameActivity.class);
        type(name, R.id.modify_name_nick_name_edt, "阿木再改");
        tap(name, R.id.modify_name_next);
        waitToast("昵称更换失败！");
        // After the failure the progress dialog is dismissed rather than left on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsUploadedAndBecomesTheMembers() throws Exception {
        loginAs("2");
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        tap(info, R.id.personal_info_avatar);
        // Tapping the avatar starts the picture picker for a result; the test opens the picker
        // itself with that Intent.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        PictureSelectorActivity picker = open(PictureSelectorActivity.class, pick.intent);
        // Writes a real 8 by 8 JPEG into the cache folder, so the picked Uri points to a file that
        // can be read and uploaded.
        File photo = new File(info.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker in turn started an activity for a result, and this hands it the photo Uri as
        // that activity's answer.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picker's own result is then passed back to the profile screen, finishing the chain
        // the way the system would.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitToast("头像更换成功！");
        String avatar = backend.store.find("members", "member_id", "2").get("member_avatar").getAsString();
        // The uploaded avatar is saved as a URL under the backend's upload path, and the same URL
        // ends up in the stored user info.
        assertTrue(avatar.startsWith(backend.baseUrl() + "upload/"));
        assertEquals(avatar, UserHelper.getUserInfo().getMember_avatar());
    }

    @Test
    public void feedBackIsSent() {
        loginAs("2");
        FeedBackActivity feedBack = open(FeedBackActivity.class);
        type(feedBack, R.id.feed_back_content, "希望多些拍品");
        type(feedBack, R.id.feed_back_phone, "13800000002");
        tap(feedBack, R.id.feed_back_submit);
        waitToast("反馈成功！");
        assertTrue(feedBack.isFinishing());
        // The feedback table held no rows before, so the sent message is its first row.
        assertEquals("希望多些拍品", backend.store.table("feedbacks").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void settingsClearTheImageCacheCheckTheVersionAndLogOut() throws Exception {
        loginAs("2");
        SettingActivity settings = open(SettingActivity.class);
        tap(settings, R.id.setting_clear_cache);
        // With nothing in the image cache, the screen answers right away without a confirmation
        // dialog.
        assertEquals("暂无缓存", ShadowToast.getTextOfLatestToast());
        tap(settings, R.id.setting_version_update);
        waitToast("已近是最新版本了！");
        // Raising the Android version in the store makes the next check find a newer version and
        // offer it in a dialog.
        backend.store.find("app_versions", "client", "android").addProperty("version", "1.0.1");
        tap(settings, R.id.setting_version_update);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.style_content) != null);
        assertEquals("当前最新版本为V1.0.1,是否立即更新?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.style_content)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        tap(settings, R.id.setting_feed_back);
        next(settings, FeedBackActivity.class);

        // Creates the image cache folder inside the cache directory and puts a 4096-byte file in
        // it.
        File images = new File(settings.getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        Files.write(new File(images, "picture").toPath(), new byte[4096]);
        // Reopened because the cache size is read when the screen is created: 4096 bytes is shown
        // as 4.00KB.
        settings = open(SettingActivity.class);
        assertEquals("4.00KB", text(settings, R.id.mine_cache_size));
        tap(settings, R.id.setting_clear_cache);
        confirm();
        waitToast("清理成功！");

        // The logout row is visible because a member is logged in.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_login_out).getVisibility());
        tap(settings, R.id.setting_login_out);
        confirm();
        assertEquals("您已经退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertEquals("", UserHelper.getCurrentToken());
        // Logging out sets the push alias to 0 and clears the token.
        assertEquals("0", JPushInterface.getAlias());
    }

    /**
     * Clicks the confirm button of the latest dialog and runs the tasks it posted; used wherever a
     * screen asks before deleting, clearing or logging out.
     */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.style_ensure_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
