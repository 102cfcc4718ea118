/*
 * Robolectric tests for the home module's screens: recommended goods, the invite screen, and the
 * live-more pager with its rooms, trailers and replays. Each test builds an activity with setup(),
 * lets the screens' delayed work run through later(), and reads rows through the Views helpers,
 * which poll until a list holds an exact row count. Answers come from the backend field inherited
 * from AppTest, whose store or handlers a test edits before acting. pullUpWhileDown stops that
 * server, makes a pull-up fail, and puts a restarted server on the same port back into the field,
 * so the next pull-up shows whether the screen asks for the failed page again.
 */
package com.zalviren.wenwan.module.home;

import static com.zalviren.wenwan.module.home.Views.click;
import static com.zalviren.wenwan.module.home.Views.list;
import static com.zalviren.wenwan.module.home.Views.pullUpWhileDown;
import static com.zalviren.wenwan.module.home.Views.remadeAndGone;
import static com.zalviren.wenwan.module.home.Views.row;
import static com.zalviren.wenwan.module.home.Views.tab;
import static com.zalviren.wenwan.module.home.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Refusal;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.ui.HomeRecommendActivity;
import com.zalviren.wenwan.module.home.ui.InformationOutlineActivity;
import com.zalviren.wenwan.module.home.ui.LivingMoreActivity;
import com.zalviren.wenwan.module.home.ui.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class HomeTest extends AppTest {

    /** Runs what the screens post with a delay (their refresh and load-more wait 500 ms). */
    public static void later() {
        // idleFor moves the main looper's clock forward 500 ms and runs every task due by then, so
        // each pull in a test needs its own call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void recommendedGoodsLoadPageByPageUntilNoMore() {
        // setup() takes the activity through create, start and resume, so its first page request
        // is already sent when this line returns.
        HomeRecommendActivity activity = Robolectric.buildActivity(HomeRecommendActivity.class).setup().get();
        later();
        // The list is first awaited at exactly 10 rows, one page; each later count of 12 means a
        // second page was appended.
        RecyclerView goods = list(activity.getWindow().getDecorView(), 10);
        assertEquals("黄花梨手串 2.0", text(goods, 0, R.id.name_tv));
        assertEquals("￥1280.00", text(goods, 0, R.id.price_tv));

        TwinklingRefreshLayout refresh = activity.findViewById(R.id.twinkling);
        refresh.startLoadMore();
        later();
        list(activity.getWindow().getDecorView(), 12);
        // This second pull-up finds nothing more, so the row count stays at 12 and only the toast
        // marks the end.
        refresh.startLoadMore();
        later();
        // waitFor polls because the answer and its toast arrive after the request, not within this
        // call.
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, goods.getAdapter().getItemCount());

        click(activity.findViewById(R.id.back_iv));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inviteShowsTheCodeAndSharesItsLinkOnlyWhenLoggedIn() {
        ShareActivity guest = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // With no member signed in, the code view shows a prompt and the invite button only toasts
        // instead of opening the share sheet.
        assertEquals("请先登录", ((TextView) guest.findViewById(R.id.code_tv)).getText().toString());
        click(guest.findViewById(R.id.invite_btn));
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());

        // The member is set before the second activity is built, because the code is read when the
        // screen is set up; the guest screen above keeps its state.
        loginAs("2");
        ShareActivity member = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals("b2d4f6", ((TextView) member.findViewById(R.id.code_tv)).getText().toString());
        click(member.findViewById(R.id.invite_btn));
        // The latest dialog is the share sheet; choosing WeChat closes it and passes the title and
        // a link ending in the member's code to the platform's last share.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.we_chat_share_layout).performClick();
        assertFalse(sheet.isShowing());
        Platform.ShareParams shared = ShareSDK.getPlatform(Wechat.NAME).getLastShare();
        assertEquals("好友邀请", shared.get("title"));
        assertTrue(((String) shared.get("url")).endsWith("home_share.html?code=b2d4f6"));
    }

    @Test
    public void liveMoreListsLiveRoomsTrailersAndReplays() {
        loginAs("2");
        // The "CURRENTITEM" extra picks the page the pager opens on, here 1 of its 3 pages.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LivingMoreActivity.class).putExtra("CURRENTITEM", 1);
        LivingMoreActivity activity = Robolectric.buildActivity(LivingMoreActivity.class, open).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        later();
        View[] tabs = new View[3];
        for (int i = 0; i < 3; i++) {
            // instantiateItem hands back each page's fragment without swiping, so all three views
            // can be read after one later().
            tabs[i] = ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
        }
        RecyclerView rooms = list(tabs[0], 1);
        assertEquals("冰种翡翠手镯", text(rooms, 0, R.id.living_content_tv));
        click(row(rooms, 0).findViewById(R.id.cover_iv));
        // Tapping a room's cover starts the next activity with the room's id as the "room_id"
        // string extra.
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("room_id"));

        // The text-matching row() is used because the trailer list may hold rows of other areas;
        // it waits until a row with this text is laid out.
        row(tabs[1], R.id.recyclerView, R.id.content_tv, "海南黄花梨108手串");
        assertEquals("黄花梨老料专场回顾", text(list(tabs[2], 2), 0, R.id.content_tv));
        // The column button on the replays tab opens the outline for column 2, and building that
        // outline from the same intent gives 2 column pages.
        click(tabs[2].findViewById(R.id.zs_iv));
        Intent outline = shadowOf(activity).getNextStartedActivity();
        assertEquals("2", outline.getStringExtra("column_id"));
        InformationOutlineActivity columns = Robolectric.buildActivity(InformationOutlineActivity.class, outline).setup().get();
        assertEquals(2, ((ViewPager) columns.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void aFailedPageOfRecommendedGoodsIsAskedForAgain() throws ReflectiveOperationException {
        HomeRecommendActivity activity = Robolectric.buildActivity(HomeRecommendActivity.class).setup().get();
        later();
        list(activity.getWindow().getDecorView(), 10);
        TwinklingRefreshLayout refresh = activity.findViewById(R.id.twinkling);
        // The field now holds the restarted server; the failed pull-up must leave the list able to
        // ask for the same page again, which the count of 12 below checks.
        backend = pullUpWhileDown(backend, refresh);
        refresh.startLoadMore();
        later();
        list(activity.getWindow().getDecorView(), 12);

        // A refused page holds no list: the end is reached.
        backend.shop("index", "get_goodlist", call -> {
            throw new Refusal("参数错误");
        });
        // A refresh asks for the first page again, and every get_goodlist call now throws a
        // Refusal, which the screen answers with the end-of-list toast.
        refresh.startRefresh();
        later();
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The replays tab of a new live screen, once its requests are answered. */
    private Fragment replays() throws ReflectiveOperationException {
        // Built with no extras, so tab(pager, 2) is what creates the replays fragment and its view
        // at once.
        ViewPager pager = Robolectric.buildActivity(LivingMoreActivity.class).setup().get().findViewById(R.id.viewpager);
        Fragment tab = tab(pager, 2);
        list(tab.getView(), 2);
        later();
        // All requests are answered before the tab is returned, so a caller's next step cannot
        // race the first load.
        waitForAnswers();
        return tab;
    }

    @Test
    public void replaysOfThreeColumnsLoadAgainAfterAFailedPull() throws ReflectiveOperationException {
        // Removes the entry at index 3 of the columns table before the replays tab loads.
        backend.store.table("information_columns").remove(3);
        View tab = replays().getView();
        TwinklingRefreshLayout refresh = tab.findViewById(R.id.home_refresh_layout);
        backend = pullUpWhileDown(backend, refresh);
        // A deep copy of replay 1 is added while the new server is up, so the retried load-more
        // finds a third replay.
        backend.store.table("live_reviews").add(backend.store.find("live_reviews", "id", "1").deepCopy());
        refresh.startLoadMore();
        later();
        list(tab, 3);
    }

    @Test
    public void replaysDropAnswersThatComeAfterTheirViewIsGone() throws ReflectiveOperationException {
        Fragment tab = replays();
        // The tab's view is detached, remade and detached again, so answers to the remade view's
        // requests arrive with no view; the test passes if they are dropped without a crash.
        remadeAndGone(tab);
        waitForAnswers();
        // With the server stopped, the same cycle makes the requests fail after the view is gone,
        // covering the failure path.
        backend.stop();
        remadeAndGone(tab);
        waitForAnswers();
    }
}
