/*
 * Drives the main screen's hot tab, a class list screen and the trailer title screen under
 * Robolectric, and checks what their lists show and which activity each tap starts. Each
 * RecyclerView is read through rows, which first calls laidOut to force a fixed layout and then
 * calls collect on each bound child to gather its visible texts. Tests seed or edit backend.store
 * tables and call loginAs before acting, so the order of seeding, login and taps decides what a
 * screen loads.
 */
package com.zalviren.wenwan.module.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.im.chatim.util.DateUtil;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.hot.bean.AuctionTrailerBean;
import com.zalviren.wenwan.module.hot.ui.AuctionClassifyListActivity;
import com.zalviren.wenwan.module.hot.ui.AuctionGoodsDetailActivity;
import com.zalviren.wenwan.module.hot.ui.AuctionTrailerTitleActivity;
import com.zalviren.wenwan.module.hot.ui.DelicateHotFragment;
import com.zalviren.wenwan.module.main.ui.MainActivity;
import com.zalviren.wenwan.module.mine.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The hot tab of the main screen, its trailer and history lists, and the class lists. */
public class HotTabTest extends AppTest {

    /**
     * Runs pending main-looper tasks first, so adapter changes posted there are applied. It then
     * measures and lays out at an exact 480 by 4000 pixels, because a RecyclerView that is never
     * laid out has no child rows to read. The list is returned so a waitFor condition can chain on
     * it.
     */
    static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The texts of each row (or header) of the list, joined by "|". */
    private static List<String> rows(RecyclerView list) {
        // Lays out again on every call, so each read reflects the adapter's current data; only
        // rows that fit in the 4000 pixel height become children.
        laidOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            // Texts are gathered depth first in view order, so the header row with four tiles
            // yields four parts joined by "|".
            collect(list.getChildAt(i), texts);
            rows.add(String.join("|", texts));
        }
        return rows;
    }

    /**
     * A visible TextView adds its text and is not descended into, and a ViewGroup is recursed
     * into. Any other view adds nothing, and neither does an INVISIBLE or GONE TextView.
     * Visibility is checked only on the TextView itself, never on the groups above it.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void theTabShowsTheClassTilesAndTheHotGoodsWhichOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        // Page index 1 of the main pager is the hot tab; its fragment's view holds the tab's own
        // list and its trailer and history fragments.
        View tab = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        RecyclerView hot = tab.findViewById(R.id.recyclerview);
        // The tiles and the goods can bind at different times, so the wait needs both more than
        // two rows and the tile header in row 0.
        waitFor(() -> rows(hot).size() > 2 && rows(hot).get(0).contains("海黄"));
        assertEquals("︻海黄︼|︻沉香︼|︻紫砂︼|︻翡翠︼", rows(hot).get(0));
        assertTrue(rows(hot).get(1).startsWith("芽庄沉香原木摆件|最新拍价 ￥1200|"));
        assertTrue(rows(hot).stream().anyMatch(row -> row.startsWith("海南黄花梨手串 2.0cm|最新拍价 ￥800|")));

        // The third tile's intent is expected to carry position 2 and type 1.
        hot.getChildAt(0).findViewById(R.id.menu3).performClick();
        Intent classes = shadowOf(main).getNextStartedActivity();
        assertEquals(AuctionClassifyListActivity.class.getName(), classes.getComponent().getClassName());
        assertEquals(2, classes.getIntExtra("position", -1));
        assertEquals(1, classes.getIntExtra("type", -1));

        // While logged out, a goods row opens LoginActivity; after loginAs("2"), the same row
        // opens the detail with goods 102 and its fare increase.
        hot.getChildAt(1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        loginAs("2");
        hot.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AuctionGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("gcId"));
        assertEquals("100", detail.getStringExtra("fare_increase"));

        // The tab's other lists: the coming auctions and the ended ones.
        tab.findViewById(R.id.trailer_rb).performClick();
        // The trailer list is looked up inside trailer_fragment, because the tab holds several
        // views with the id recyclerview.
        RecyclerView trailers = tab.findViewById(R.id.trailer_fragment).findViewById(R.id.recyclerview);
        waitFor(() -> rows(trailers).size() >= 2);
        assertTrue(rows(trailers).stream().anyMatch(row -> row.startsWith("冰种翡翠平安扣|2000|")));
        // Opened once the tiles' retries are over: the hidden list's header binds only now.
        RecyclerView history = tab.findViewById(R.id.history_fragment).findViewById(R.id.recyclerview);
        // Two items here are the class header plus one ended goods; the count is read without
        // laying out, because the list is still hidden.
        waitFor(() -> history.getAdapter().getItemCount() == 2);
        // Advances the main looper clock three seconds, so delayed tasks in that window run before
        // the history list is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tab.findViewById(R.id.history_rb).performClick();
        waitFor(() -> rows(history).size() == 2);
        assertEquals("︻海黄︼|︻沉香︼|︻紫砂︼|︻翡翠︼", rows(history).get(0));
        assertEquals("宜兴原矿朱泥西施壶", rows(history).get(1).split("\\|")[0]);
        // Once the history list is shown, the tab's own refresh layout is GONE.
        assertEquals(View.GONE, tab.findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void aClassListLoadsMoreAndOpensTheGoods() {
        // Adds 16 copies of goods 102 with ids 200 to 215, each ending 60 + i seconds after the
        // seed. For example, i = 15 gives id 215 and the latest end time, seed + 75, and the test
        // expects it as the first row.
        JsonObject seed = backend.store.find("auction_goods", "goods_id", "102");
        for (int i = 0; i < 16; i++) {
            JsonObject goods = seed.deepCopy();
            goods.addProperty("goods_id", String.valueOf(200 + i));
            goods.addProperty("end_time", String.valueOf(seed.get("end_time").getAsLong() + 60 + i));
            backend.store.table("auction_goods").add(goods);
        }
        // The whole auction_classes table is passed as a JSON string extra.
        String classList = backend.store.table("auction_classes").toString();
        AuctionClassifyListActivity classes = Robolectric.buildActivity(AuctionClassifyListActivity.class,
                new Intent().putExtra("position", 1).putExtra("classList", classList).putExtra("type", 1)).setup().get();
        ViewPager pager = classes.findViewById(R.id.hot_view_pager);
        // The four pages come from the passed class list, and position 1 becomes the current page.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("精品热拍", ((TextView) classes.findViewById(R.id.title_tv)).getText().toString());
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // laidOut sits inside the condition, so each check applies posted adapter changes before
        // reading the count.
        waitFor(() -> laidOut(list).getAdapter().getItemCount() == 15);

        ((com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) page.findViewById(R.id.refreshLayout)).startLoadMore();
        // One load-more raises the count from 15 to 17.
        waitFor(() -> list.getAdapter().getItemCount() == 17);
        assertEquals("芽庄沉香原木摆件", rows(list).get(16).split("\\|")[0]);

        loginAs("2");
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(classes).getNextStartedActivity();
        assertEquals("215", detail.getStringExtra("gcId"));
    }

    @Test
    public void theTabsViewMadeAgainFillsItsNewTilesAndAnswersToTheOldOneAreLeft() throws ReflectiveOperationException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        // The tab's fragment is found by type, because its index in the manager is not fixed by
        // this test.
        Fragment tab = fragments.getFragments().stream().filter(f -> f instanceof DelicateHotFragment).findFirst().get();
        waitFor(() -> rows(tab.getView().findViewById(R.id.recyclerview)).size() > 2);
        waitForAnswers();
        // The tab and its history refresh, and the tab's view goes before the answers come.
        ((TwinklingRefreshLayout) tab.getView().findViewById(R.id.refreshLayout)).startRefresh();
        ((TwinklingRefreshLayout) ((ViewGroup) tab.getView().findViewById(R.id.history_fragment)).getChildAt(0)).startRefresh();
        // Runs the two refreshes' posted work, so their requests are out before the view is
        // detached.
        shadowOf(Looper.getMainLooper()).idle();
        // detach with commitNow destroys the fragment's view at once and keeps the fragment, so
        // answers that arrive next find no view.
        fragments.beginTransaction().detach(tab).commitNow();
        waitForAnswers();
        // Made again, the view's new tiles are filled.
        fragments.beginTransaction().attach(tab).commitNow();
        // tab.getView() now returns the new view, so its list must be looked up again rather than
        // reused.
        RecyclerView hot = tab.getView().findViewById(R.id.recyclerview);
        waitFor(() -> rows(hot).size() > 2);
        assertEquals("︻海黄︼|︻沉香︼|︻紫砂︼|︻翡翠︼", rows(hot).get(0));
    }

    @Test
    public void theTrailerTitleShowsTheStartTime() {
        // start_time is given in seconds.
        AuctionTrailerBean trailer = new Gson().fromJson("{\"goods_name\":\"冰种翡翠平安扣\",\"start_time\":\"1700000000\"}", AuctionTrailerBean.class);
        AuctionTrailerTitleActivity title = Robolectric.buildActivity(AuctionTrailerTitleActivity.class,
                new Intent().putExtra("data", trailer)).setup().get();
        // The expected text formats the same instant in milliseconds (1700000000 × 1000) with the
        // pattern yyyy.MM.dd HH:mm, placed after the goods name.
        assertEquals("冰种翡翠平安扣|" + DateUtil.date("yyyy.MM.dd HH:mm", 1700000000000L),
                rows(title.findViewById(R.id.recyclerview)).get(0));
    }
}
