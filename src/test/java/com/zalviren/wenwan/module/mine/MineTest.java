/*
 * Robolectric tests that drive the fifth tab of MainActivity (bar child index 4) through its
 * logged-out look, login, its logged-in rows, the daily sign-in, an expired key and logout. They
 * use AccountTest's static helpers to open screens, tap, type, confirm dialogs and wait for
 * toasts, and AppTest's loginAs, waitFor, waitForAnswers and backend store. Each test reaches the
 * tab through mineTab, which stores the activity in main. The opens helper, revisit and the @After
 * close all read that field, so mineTab must run before any of them.
 */
package com.zalviren.wenwan.module.mine;

import static com.zalviren.wenwan.module.mine.AccountTest.closeAll;
import static com.zalviren.wenwan.module.mine.AccountTest.confirm;
import static com.zalviren.wenwan.module.mine.AccountTest.next;
import static com.zalviren.wenwan.module.mine.AccountTest.open;
import static com.zalviren.wenwan.module.mine.AccountTest.tap;
import static com.zalviren.wenwan.module.mine.AccountTest.text;
import static com.zalviren.wenwan.module.mine.AccountTest.type;
import static com.zalviren.wenwan.module.mine.AccountTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.home.ui.ShareActivity;
import com.zalviren.wenwan.module.main.ui.MainActivity;
import com.zalviren.wenwan.module.mine.ui.LevelDescActivity;
import com.zalviren.wenwan.module.mine.ui.LoginActivity;
import com.zalviren.wenwan.module.mine.ui.MyAccountActivity;
import com.zalviren.wenwan.module.mine.ui.MyFavouriteActivity;
import com.zalviren.wenwan.module.mine.ui.MyFocusActivity;
import com.zalviren.wenwan.module.mine.ui.PersonalInfoActivity;
import com.zalviren.wenwan.module.mine.ui.SettingActivity;
import com.zalviren.wenwan.module.mine.ui.VideoRecodeListActivity;
import com.zalviren.wenwan.module.mine.ui.message.MessageActivity;
import com.zalviren.wenwan.module.tie_ba.ui.MyPublishActivity;
import com.zjw.base.utils.Settings;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab of the main screen: its logged-out and logged-in looks, its rows and the daily sign-in. */
public class MineTest extends AppTest {
    /**
     * Set only by mineTab. close dereferences it, so every test has to call mineTab before it
     * ends.
     */
    private MainActivity main;

    @After
    public void close() {
        // Fragments stay registered on the process-wide default EventBus unless they are removed
        // here. Left in place, they would keep receiving events posted by later tests.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            EventBus.getDefault().unregister(tab);
        }
        closeAll();
    }

    /** The app started as a returning user, on the Mine tab, with the tab's profile requests answered. */
    private MainActivity mineTab() throws ReflectiveOperationException {
        // The flag is written before open, so MainActivity already sees it while it is being
        // created.
        Settings.setBoolean("is_have_welcome", false);
        main = open(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(4).performClick();
        // The profile requests answer asynchronously. Waiting here means callers can read the
        // tab's fields straight away.
        waitForAnswers();
        return main;
    }

    /**
     * Taps a row and checks which screen it launched. getNextStartedActivity consumes the recorded
     * intent, so each call sees only the launch from its own tap. If the tap started nothing,
     * intent is null and the next line throws. When url is given, the url extra must end with that
     * suffix followed by the current token. For example, with token k the suffix
     * "member/order_list.html?key=" needs an ending of "member/order_list.html?key=k". The actual
     * URL is the assertion message, so a failure shows it.
     */
    private void opens(int row, Class<?> screen, String url) {
        tap(main, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (url != null) {
            assertTrue(intent.getStringExtra("url"), intent.getStringExtra("url").endsWith(url + UserHelper.getCurrentToken()));
        }
    }

    @Test
    public void aNewUserLogsInFromTheTabWhichThenShowsTheMemberAndOpensEveryRow() throws ReflectiveOperationException {
        mineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_un_login_text).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_login_layout).getVisibility());
        // Settings is the one row checked that opens its own screen while logged out. The three
        // rows on the next line all redirect to LoginActivity instead.
        opens(R.id.mine_setting, SettingActivity.class, null);
        for (int row : new int[]{R.id.mine_head_img, R.id.mine_favourite_layout, R.id.mine_my_account}) {
            opens(row, LoginActivity.class, null);
        }

        // The login screen is opened directly while main stays alive, so the tab must update from
        // the login itself rather than from a fresh start.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_account_edt, "13800000002");
        type(login, R.id.login_pwd_edt, "amu12345");
        tap(login, R.id.login_ensure_tv);
        waitToast("登录成功");
        // The profile refresh after login is asynchronous, so this waits for the points text
        // before the other fields are read.
        waitFor(() -> "120".equals(text(main, R.id.mine_my_point_count)));
        assertEquals("玩家阿木", text(main, R.id.mine_nick_name));
        assertEquals("2", text(main, R.id.mine_level));
        assertEquals("2", text(main, R.id.mine_favourite_count));
        assertEquals("2", text(main, R.id.mine_my_focus_count));
        assertEquals("签到", text(main, R.id.mine_sign_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_sign_tv).getVisibility());

        // The same rows that sent a logged-out user to LoginActivity now open their real screens.
        opens(R.id.mine_message_img, MessageActivity.class, null);
        opens(R.id.mine_head_img, PersonalInfoActivity.class, null);
        opens(R.id.mine_favourite_layout, MyFavouriteActivity.class, null);
        opens(R.id.mine_my_focus_layout, MyFocusActivity.class, null);
        opens(R.id.mine_my_account, MyAccountActivity.class, null);
        opens(R.id.mine_live_video, VideoRecodeListActivity.class, null);
        opens(R.id.mine_invite_friend, ShareActivity.class, null);
        opens(R.id.mine_send_card, MyPublishActivity.class, null);
        // Web rows are checked by the tail of their URL, which must carry the new login's token
        // after key=.
        opens(R.id.mine_my_points_layout, WebViewActivity.class, "postbar/point.html?key=");
        opens(R.id.mine_all_order, WebViewActivity.class, "member/order_list.html?key=");
        opens(R.id.mine_wait_pay, WebViewActivity.class, "state_new&key=");
        opens(R.id.mine_wait_receive_good, WebViewActivity.class, "state_send&key=");
        opens(R.id.mine_wait_evaluate, WebViewActivity.class, "state_noeval&key=");
        opens(R.id.mine_front_money, WebViewActivity.class, "postbar/depositRecord.html?key=");
        opens(R.id.mine_address_manage, WebViewActivity.class, "member/address_list.html?key=");

        tap(main, R.id.mine_level_desc_iv);
        // next picks up the screen started by the tap, so the level page is checked for the same
        // logged-in member.
        LevelDescActivity level = next(main, LevelDescActivity.class);
        assertEquals("L2", text(level, R.id.level_desc_level));
        assertEquals("L3", text(level, R.id.next_level_name));
        assertEquals("离升级还差：240 经验值", text(level, R.id.next_level_need_points));
    }

    @Test
    public void theDailySignInGivesPointsOnceADay() throws ReflectiveOperationException {
        // Logging in before mineTab means the tab's first profile request is already answered as
        // that member.
        loginAs("2");
        mineTab();
        waitFor(() -> "签到".equals(text(main, R.id.mine_sign_tv)));
        tap(main, R.id.mine_sign_tv);
        // The button's label changes only after the sign-in succeeds. The result dialog is then
        // the latest one, so its content text can be read.
        waitFor(() -> "已签到".equals(text(main, R.id.mine_sign_tv)));
        assertEquals("签到成功,获得5积分,明天继续签到还可以获得5积分",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.style_content)).getText().toString());
        confirm();
        // The points go from 120 to 125, the 5 points named in the dialog.
        assertEquals("125", text(main, R.id.mine_my_point_count));
        tap(main, R.id.mine_sign_tv);
        waitToast("今天已经签到过了");
        // The backend row still holds 125, that is 120 plus 5 once. The refused second tap added
        // nothing.
        assertEquals("125", backend.store.find("members", "member_id", "2").get("member_points").getAsString());
    }

    /** Leaves the tab and comes back to it, which fetches the profile again, and waits for the answer. */
    private void revisit() throws ReflectiveOperationException {
        ViewGroup bar = main.findViewById(R.id.main_tab_bar);
        // The tab is left for the first tab and then selected again. This is what makes it fetch
        // the profile anew.
        bar.getChildAt(0).performClick();
        bar.getChildAt(4).performClick();
        waitForAnswers();
    }

    @Test
    public void anExpiredKeyAndLoggingOutBothReturnTheTabToItsLoggedOutLook() throws ReflectiveOperationException {
        loginAs("2");
        mineTab();
        waitFor(() -> "120".equals(text(main, R.id.mine_my_point_count)));
        // Replacing the member's stored key in the backend makes the key the app holds stop
        // matching. The next profile fetch is then answered as not logged in.
        backend.store.find("members", "member_id", "2").addProperty("key", "signed-in-elsewhere");
        revisit();
        waitFor(() -> main.findViewById(R.id.mine_un_login_text).getVisibility() == View.VISIBLE);
        // After that answer the app has emptied its stored token, and the tab shows 0 points
        // again.
        assertEquals("", UserHelper.getCurrentToken());
        assertEquals("0", text(main, R.id.mine_my_point_count));
        assertEquals(View.GONE, main.findViewById(R.id.mine_login_layout).getVisibility());

        // loginAs only sets the app's login state, so revisit is needed for the tab to fetch and
        // show it.
        loginAs("2");
        revisit();
        waitFor(() -> main.findViewById(R.id.mine_login_layout).getVisibility() == View.VISIBLE);
        tap(main, R.id.mine_setting);
        SettingActivity settings = next(main, SettingActivity.class);
        tap(settings, R.id.setting_login_out);
        // Confirming the logout dialog resets the tab synchronously. The checks below need no
        // waiting, unlike the expired-key case.
        confirm();
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_un_login_text).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_login_layout).getVisibility());
        assertEquals("0", text(main, R.id.mine_my_point_count));
    }
}
