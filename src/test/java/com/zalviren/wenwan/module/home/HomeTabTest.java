/*
 * Drives the home tab of MainActivity against the backend. home() builds MainActivity, checks that
 * its first fragment is HomeFragment, waits for answers and a first page of 10 goods, and keeps
 * the activity in main. opened and assertOpens click a view and read the intent it recorded on
 * main, so home() has to run before them. Tests cover content and load-more paging, where each tap
 * leads with which extras, guest redirection to login, fetching the service account, a trailer
 * missing its start time, and answers arriving after the tab's view is gone.
 */
package com.zalviren.wenwan.module.home;

import static com.zalviren.wenwan.module.home.HomeTest.later;
import static com.zalviren.wenwan.module.home.Views.click;
import static com.zalviren.wenwan.module.home.Views.list;
import static com.zalviren.wenwan.module.home.Views.pullUpWhileDown;
import static com.zalviren.wenwan.module.home.Views.remadeAndGone;
import static com.zalviren.wenwan.module.home.Views.row;
import static com.zalviren.wenwan.module.home.Views.tab;
import static com.zalviren.wenwan.module.home.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.constant.Constants;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.chat.ui.AppChatActivity;
import com.zalviren.wenwan.module.chat.ui.ServiceChatListActivity;
import com.zalviren.wenwan.module.home.ui.HomeFragment;
import com.zalviren.wenwan.module.home.ui.HomeRecommendActivity;
import com.zalviren.wenwan.module.home.ui.InformationActivity;
import com.zalviren.wenwan.module.home.ui.LivingMoreActivity;
import com.zalviren.wenwan.module.home.ui.ShareActivity;
import com.zalviren.wenwan.module.home.ui.TeachingRoomActivity;
import com.zalviren.wenwan.module.living.ui.LiveSeeActivity;
import com.zalviren.wenwan.module.main.ui.MainActivity;
import com.zalviren.wenwan.module.mine.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTabTest extends AppTest {
    /**
     * Replaced by each home() call. opened reads started activities from whichever activity is
     * current.
     */
    private MainActivity main;

    /** The home tab of a new MainActivity, once its requests are answered and its goods shown. */
    private View home() throws ReflectiveOperationException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment tab = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(tab instanceof HomeFragment);
        waitForAnswers();
        // The goods list must show its first page of 10 before the view is returned, so every test
        // starts from the same rows.
        list(tab.getView(), R.id.tj_rv, 10);
        return tab.getView();
    }

    private Intent opened(View view) {
        click(view);
        // getNextStartedActivity consumes the intent and is null when the click started nothing.
        // assertOpens then fails with NullPointerException rather than a mismatch.
        return shadowOf(main).getNextStartedActivity();
    }

    private void assertOpens(Class<?> screen, View view) {
        assertEquals(screen.getName(), opened(view).getComponent().getClassName());
    }

    @Test
    public void homeShowsTheStandInsContentAndAppendsMoreGoods() throws ReflectiveOperationException {
        View home = home();
        RecyclerView goods = list(home, R.id.tj_rv, 10);
        assertEquals("黄花梨手串 2.0", text(goods, 0, R.id.name_tv));
        assertEquals("冰种翡翠手镯", ((TextView) home.findViewById(R.id.living_content_tv)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.isLiving_rll).getVisibility());
        row(home, R.id.zb_rv, R.id.content_tv, "海南黄花梨108手串");

        TwinklingRefreshLayout refresh = home.findViewById(R.id.home_refresh_layout);
        refresh.startLoadMore();
        later();
        // The second page adds 2 goods, making 12 rows, and index 11 is the last of them.
        list(home, R.id.tj_rv, 12);
        assertEquals("紫砂茶宠 金蟾", text(goods, 11, R.id.name_tv));
        refresh.startLoadMore();
        later();
        // A third pull-up brings nothing new and only shows the toast.
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        refresh.startRefresh();
        // A refresh returns the list to its first page of 10.
        list(home, R.id.tj_rv, 10);
    }

    @Test
    public void eachTapOpensItsScreen() throws ReflectiveOperationException {
        // Signed in as "2", the links carry key=key-2.
        loginAs("2");
        View home = home();
        Intent search = opened(home.findViewById(R.id.search_tv));
        assertEquals("商城搜索", search.getStringExtra("title"));
        assertTrue(search.getStringExtra("url").endsWith("wap/tmpl/search.html"));
        assertOpens(ShareActivity.class, home.findViewById(R.id.share_iv));
        assertOpens(TeachingRoomActivity.class, home.findViewById(R.id.teaching_tv));
        assertOpens(InformationActivity.class, home.findViewById(R.id.information_tv));
        assertOpens(HomeRecommendActivity.class, home.findViewById(R.id.recommend_more_tv));
        // CURRENTITEM selects the opening page: 0 from the live "more" and 1 from the trailer
        // "more". The default of -1 makes a missing extra fail.
        assertEquals(0, opened(home.findViewById(R.id.live_touch_more_tv)).getIntExtra("CURRENTITEM", -1));
        assertEquals(1, opened(home.findViewById(R.id.touch_more_tv)).getIntExtra("CURRENTITEM", -1));

        // Row index 2 of the goods list is goods 103, so its detail link ends with
        // goods_id=103&key=key-2.
        Intent goods = opened(row(list(home, R.id.tj_rv, 10), 2).findViewById(R.id.params_rll));
        assertEquals("拍品详情", goods.getStringExtra("title"));
        assertTrue(goods.getStringExtra("url").endsWith("product_detail.html?goods_id=103&key=key-2"));
        Intent trailer = opened(row(home, R.id.zb_rv, R.id.content_tv, "海南黄花梨108手串"));
        assertTrue(trailer.getStringExtra("url").endsWith("postbar/saleDetail.html?key=key-2&goods_id=202"));

        assertTrue(opened(home.findViewById(R.id.story_img)).getStringExtra("url").contains("/activity.html?id="));
        Intent live = opened(home.findViewById(R.id.cover_iv));
        assertEquals(LiveSeeActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("201", live.getStringExtra("good_id"));
        assertEquals("1", live.getStringExtra("room_id"));
        assertEquals("50", live.getStringExtra("fare_increase"));
        // end_time is in seconds and must lie after the current second, e.g. 1700000100 against a
        // now of 1700000000.
        assertTrue(Long.parseLong(live.getStringExtra("end_time")) > System.currentTimeMillis() / 1000);
    }

    @Test
    public void guestIsSentToLoginForTheLiveRoomAndTheService() throws ReflectiveOperationException {
        View home = home();
        // A guest's service tap starts LoginActivity directly. The live cover starts nothing until
        // the dialog's confirm button is clicked.
        assertOpens(LoginActivity.class, home.findViewById(R.id.service_iv));
        click(home.findViewById(R.id.cover_iv));
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.style_ensure_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceAccountIsFetchedOnceThenItsChatOpens() throws ReflectiveOperationException {
        // Clearing the stored account makes the tap fetch it, which is why the start is awaited
        // and the service name is checked as filled in.
        Constants.SERVICE_CHAT_ID = null;
        loginAs("2");
        View home = home();
        click(home.findViewById(R.id.service_iv));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(AppChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra(AppChatActivity.UID));
        assertEquals("wenwan_service", chat.getStringExtra(AppChatActivity.SESSION_ID));
        assertEquals("客服小文", Constants.SERVICE_USER_NAME);

        loginAs("1");
        // Signed in as the service itself, the same button opens the session list. No wait is
        // needed because the account fetched above is kept in Constants.
        assertOpens(ServiceChatListActivity.class, home.findViewById(R.id.service_iv));
    }

    @Test
    public void aTrailerWithoutAStartTimeShowsNoTime() throws ReflectiveOperationException {
        // Removes start_time from goods 202 in the backend's store before home loads, so both the
        // home row and the trailer page below show an empty time.
        backend.store.find("auction_goods", "goods_id", "202").remove("start_time");
        View home = home();
        View trailer = row(home, R.id.zb_rv, R.id.content_tv, "海南黄花梨108手串");
        assertEquals("", ((TextView) trailer.findViewById(R.id.time_tv)).getText().toString());

        ViewPager pager = Robolectric.buildActivity(LivingMoreActivity.class, opened(home.findViewById(R.id.touch_more_tv)))
                .setup().get().findViewById(R.id.viewpager);
        later();
        // Page 1 of the pager is the trailer list that CURRENTITEM 1 opens.
        trailer = row(tab(pager, 1).getView(), R.id.recyclerView, R.id.content_tv, "海南黄花梨108手串");
        assertEquals("", ((TextView) trailer.findViewById(R.id.time_tv)).getText().toString());
    }

    @Test
    public void homeAsksForAFailedPageAgainAndDropsLateAnswers() throws ReflectiveOperationException {
        View home = home();
        TwinklingRefreshLayout refresh = home.findViewById(R.id.home_refresh_layout);
        // pullUpWhileDown replaces backend for this refresh layout. The next pull-up must still
        // reach 12 rows, so the page that failed is asked for again.
        backend = pullUpWhileDown(backend, refresh);
        refresh.startLoadMore();
        later();
        list(home, R.id.tj_rv, 12);

        // The tab's view goes, is made again and goes while a pull-up waits to ask for its page.
        refresh.startLoadMore();
        // One idle pass leaves the pull-up waiting for its page before the view is remade and
        // goes.
        shadowOf(Looper.getMainLooper()).idle();
        remadeAndGone(main.getSupportFragmentManager().getFragments().get(0));
        later();
        // The late answers then arrive for a view that is gone, and the test passes only if none
        // of them throws.
        waitForAnswers();
    }
}
