/*
 * Checks app start: the first-run intro of the welcome screen, the skip straight to MainActivity
 * once the Settings flag is_have_welcome is false, the main tab bar, and MainApplication.onCreate
 * restoring the chat user from a stored login. The flag is the state the welcome tests share. The
 * first test starts with it unset and expects the enter tap to write false. The second sets false
 * itself before building the screen.
 */
package com.zalviren.wenwan.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.im.chatim.ChatHelper;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.base.MainApplication;
import com.zalviren.wenwan.module.main.ui.MainActivity;
import com.zalviren.wenwan.module.main.ui.WelcomeActivity;
import com.zjw.base.utils.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTest {

    @Test
    public void firstRunShowsTheIntroAndItsEnterImageOnlyOnTheLastPage() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pages = (ViewPager) ((ViewGroup) welcome.findViewById(R.id.welcome_banner)).getChildAt(0);
        View enter = welcome.findViewById(R.id.welcome_into_app_img);
        // The enter image is GONE on pages 0 and 1 and VISIBLE only on page index 2, the last of
        // the three.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        pages.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The default passed is true, so reading false shows the enter tap wrote the flag.
        assertFalse(Settings.getBoolean("is_have_welcome", true));
    }

    @Test
    public void laterRunGoesStraightToTheTabsWhichTheBarSwitches() {
        Settings.setBoolean("is_have_welcome", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        LinearLayout bar = main.findViewById(R.id.main_tab_bar);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("首页", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("我的", ((TextView) bar.getChildAt(4)).getText().toString());
        // Tapping bar item 3 moves the pager to page 3, selects that item and deselects item 0.
        bar.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(bar.getChildAt(3).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());
    }

    @Test
    public void applicationStartsWithAndWithoutAStoredToken() {
        // With no stored login, the chat user has a null uid.
        assertNull(ChatHelper.getUserInfo().getUid());

        loginAs("2");
        ((MainApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("2", ChatHelper.getUserInfo().getUid());
        assertEquals("wenwan_2", ChatHelper.getUserInfo().getChat_id());
    }
}
