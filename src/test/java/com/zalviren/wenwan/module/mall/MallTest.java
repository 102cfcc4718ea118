/*
 * Exercises the mall tab of MainActivity, the theme screen SubThemeActivity and AllTypeActivity
 * against the inherited backend store, using the Views helpers to read lists and click rows.
 * mall() stores a new MainActivity in the main field, which opened() reads, so mall() must run
 * before opened(). Tests grow or edit shop_goods before building screens to check paging and
 * pictures. Others replace backend through pullUpWhileDown or replace a handler with backend.shop,
 * then call waitForAnswers so late answers are delivered after views have gone.
 */
package com.zalviren.wenwan.module.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zalviren.wenwan.module.home.Views.click;
import static com.zalviren.wenwan.module.home.Views.list;
import static com.zalviren.wenwan.module.home.Views.pullUpWhileDown;
import static com.zalviren.wenwan.module.home.Views.remadeAndGone;
import static com.zalviren.wenwan.module.home.Views.row;
import static com.zalviren.wenwan.module.home.Views.tab;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.sun.net.httpserver.HttpServer;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.constant.Constants;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.chat.ui.AppChatActivity;
import com.zalviren.wenwan.module.home.HomeTest;
import com.zalviren.wenwan.module.home.Views;
import com.zalviren.wenwan.module.home.ui.SearchActivity;
import com.zalviren.wenwan.module.main.ui.MainActivity;
import com.zalviren.wenwan.module.mall.ui.AllTypeActivity;
import com.zalviren.wenwan.module.mall.ui.SubThemeActivity;
import com.zalviren.wenwan.weiget.FlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

public class MallTest extends AppTest {

    /** The theme screen of the category 黄花梨, once its tabs are made. */
    private static SubThemeActivity theme() {
        // The theme screen reads the category name from type and its id from ID.
        Intent open = new Intent().putExtra("type", "黄花梨").putExtra("ID", "1");
        SubThemeActivity activity = Robolectric.buildActivity(SubThemeActivity.class,
                open.setClassName("com.zalviren.wenwan", SubThemeActivity.class.getName())).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The pager's adapter is set only after the child categories load, so a null adapter means
        // the tabs are not made yet.
        waitFor(() -> pager.getAdapter() != null);
        return activity;
    }

    @Test
    public void themeShowsOneTabPerChildCategoryWithItsGoods() {
        SubThemeActivity activity = theme();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("手串", tabs.getTabAt(0).getText().toString());
        assertEquals("摆件", tabs.getTabAt(1).getText().toString());

        Fragment second = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        RecyclerView goods = list(second.getView(), 2);
        // The second tab's row 1 opens WebViewActivity on goods 109's detail page.
        click(row(goods, 1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").contains("product_detail.html?goods_id=109&key="));

        TwinklingRefreshLayout refresh = second.getView().findViewById(R.id.twinking_rl);
        refresh.startRefresh();
        // Ten milliseconds of looper time let the refresh start before the header's visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        View header = (View) second.getView().findViewById(R.id.tv).getParent();
        waitFor(() -> header.getVisibility() == View.GONE);
        // The refresh keeps the same two goods rather than adding duplicates.
        assertEquals(2, goods.getAdapter().getItemCount());
    }

    @Test
    public void allTypesShowsItsLabelsAndOpensSearch() {
        AllTypeActivity activity = Robolectric.buildActivity(AllTypeActivity.class).setup().get();
        FlowLayout labels = activity.findViewById(R.id.flow_layout);
        assertEquals(5, labels.getChildCount());
        click(activity.findViewById(R.id.search_tv));
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Set by mall() and read by opened(), so opened() only works after mall().
     */
    private MainActivity main;

    /** The mall tab of a new MainActivity, once its goods are shown. */
    private View mall() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment index 2 in the manager is taken as the mall tab.
        View mall = main.getSupportFragmentManager().getFragments().get(2).getView();
        list(mall, R.id.pop_rv, 10);
        return mall;
    }

    private Intent opened(View view) {
        click(view);
        // getNextStartedActivity consumes the intent, so each call returns the intent of its own
        // tap.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void mallShowsThemesCategoriesAndGoodsAndAppendsMore() {
        View mall = mall();
        assertEquals("黄花梨专区", text(mall, R.id.tag_hh));
        assertEquals("紫砂新品", text(mall, R.id.tag_newGoods));
        assertEquals("黄花梨", text(mall, R.id.hh_tv));
        assertEquals("玛瑙", text(mall, R.id.mn_tv));
        assertEquals("紫砂", text(mall, R.id.zs_tv));
        assertEquals("南红玛瑙平安扣", Views.text(list(mall, R.id.guesslike_rv, 6), 2, R.id.name_tv));

        TwinklingRefreshLayout refresh = mall.findViewById(R.id.twinkling);
        refresh.startLoadMore();
        HomeTest.later();
        // One load-more adds two goods to the first ten; row 11 is the last, priced ￥260.00.
        RecyclerView goods = list(mall, R.id.pop_rv, 12);
        assertEquals("￥260.00", Views.text(goods, 11, R.id.price_tv));
        refresh.startLoadMore();
        HomeTest.later();
        // A second load-more finds nothing and shows the no-more toast.
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        refresh.startRefresh();
        HomeTest.later();
        // A refresh brings the list back to its first ten goods.
        list(mall, R.id.pop_rv, 10);
    }

    @Test
    public void eachTapOpensItsScreen() {
        // Logging in first makes the opened URLs carry key-2.
        loginAs("2");
        View mall = mall();
        Intent theme = opened(mall.findViewById(R.id.cx_iv));
        assertEquals(SubThemeActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals("沉香", theme.getStringExtra("type"));
        assertEquals("2", theme.getStringExtra("ID"));
        assertEquals("4", opened(mall.findViewById(R.id.zs_iv)).getStringExtra("ID"));
        assertTrue(opened(mall.findViewById(R.id.all_iv)).getStringExtra("url").endsWith("product_first_categroy.html"));
        assertTrue(opened(mall.findViewById(R.id.search_tv)).getStringExtra("url").endsWith("search.html"));
        assertTrue(opened(mall.findViewById(R.id.share_iv)).getStringExtra("url")
                .matches("http://127\\.0\\.0\\.1:\\d+/wap/tmpl/cart_list\\.html\\?key=key-2"));
        assertTrue(opened(mall.findViewById(R.id.newGoods_iv)).getStringExtra("url").endsWith("themeSpe.html?id=4"));
        assertEquals(AllTypeActivity.class.getName(), opened(mall.findViewById(R.id.qb_tv)).getComponent().getClassName());
        Intent goods = opened(row(list(mall, R.id.pop_rv, 10), 0).findViewById(R.id.params_rll));
        assertTrue(goods.getStringExtra("url").endsWith("product_detail.html?goods_id=101&key=key-2"));
    }

    @Test
    public void serviceNeedsALoginAndFetchesTheServiceAccount() {
        // The service chat id is cleared, so the tap after login must fetch the service account
        // before opening the chat.
        Constants.SERVICE_CHAT_ID = null;
        View mall = mall();
        click(mall.findViewById(R.id.service_iv));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        loginAs("2");
        click(mall.findViewById(R.id.service_iv));
        // peekNextStartedActivity does not consume the intent, so it can be polled before
        // getNextStartedActivity reads it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(AppChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("wenwan_service", chat.getStringExtra(AppChatActivity.SESSION_ID));
    }

    /** Ten more goods of the category 摆件, twelve in all. */
    private void moreGoods() {
        for (int i = 0; i < 10; i++) {
            // Each copy keeps goods id 102, so all ten rows repeat that goods.
            backend.store.table("shop_goods").add(backend.store.find("shop_goods", "goods_id", "102").deepCopy());
        }
    }

    @Test
    public void aThemeTabAsksForAFailedPageAgainAndDropsLateAnswers() throws ReflectiveOperationException {
        moreGoods();
        ViewPager pager = theme().findViewById(R.id.viewpager);
        Fragment second = tab(pager, 1);
        list(second.getView(), 10);
        waitForAnswers();
        TwinklingRefreshLayout refresh = second.getView().findViewById(R.id.twinking_rl);
        // pullUpWhileDown returns the backend to use from here, so the field is reassigned before
        // moreGoods writes again.
        backend = pullUpWhileDown(backend, refresh);
        // Runs after the reassignment, so the copies go into the returned backend's store.
        moreGoods();
        refresh.startLoadMore();
        list(second.getView(), 12);
        // waitForAnswers follows, so answers reach the fragment after its view has been remade and
        // has gone again.
        remadeAndGone(second);
        waitForAnswers();
    }

    @Test
    public void mallAsksForAFailedPageAgainKeepsItsClassesAndDropsLateAnswers() throws ReflectiveOperationException {
        View mall = mall();
        waitForAnswers();
        TwinklingRefreshLayout refresh = mall.findViewById(R.id.twinkling);
        backend = pullUpWhileDown(backend, refresh);
        refresh.startLoadMore();
        HomeTest.later();
        list(mall, R.id.pop_rv, 12);

        // A page without classes leaves the classes shown.
        JsonObject themes = new JsonObject();
        // The answer carries theme_list only, so the refresh gets a home page without the class
        // fields.
        themes.add("theme_list", backend.store.table("themes"));
        backend.shop("shop", "shop_home", call -> themes);
        refresh.startRefresh();
        HomeTest.later();
        waitForAnswers();
        assertEquals("黄花梨", text(mall, R.id.hh_tv));

        // The tab's view goes, is made again and goes while a pull-up waits to ask for its page.
        refresh.startLoadMore();
        // Idling lets the pull-up post its work before the view is remade and gone, so its page
        // request is still waiting.
        shadowOf(Looper.getMainLooper()).idle();
        remadeAndGone(main.getSupportFragmentManager().getFragments().get(2));
        HomeTest.later();
        waitForAnswers();
    }

    /** How many rows of the page's list show a loaded picture. */
    private static int pictures(View page, int id, int rows) {
        RecyclerView list = list(page, id, rows);
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row counts only when its content_iv drawable is a GlideBitmapDrawable, meaning
            // Glide loaded a bitmap into it.
            shown += ((ImageView) list.getChildAt(i).findViewById(R.id.content_iv)).getDrawable() instanceof GlideBitmapDrawable ? 1 : 0;
        }
        return shown;
    }

    private void pictureOfEveryGoods(String url) {
        for (JsonElement goods : backend.store.table("shop_goods")) {
            goods.getAsJsonObject().addProperty("goods_image", url);
            goods.getAsJsonObject().addProperty("goods_cover_image", url);
        }
    }

    @Test
    public void rowsWhosePicturesAreGoneShowNoneAfterARefresh() throws IOException, ReflectiveOperationException {
        // Port 0 lets the system pick a free loopback port, and every request is answered 200 with
        // the same PNG bytes.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/live_collection.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        // Both image fields of every goods point at the local server.
        pictureOfEveryGoods("http://127.0.0.1:" + server.getAddress().getPort() + "/goods.png");
        View mall = mall();
        waitFor(() -> pictures(mall, R.id.guesslike_rv, 6) == 6 && pictures(mall, R.id.pop_rv, 10) == 10);
        // The server stops once all 16 rows show pictures, so nothing new can load after this.
        server.stop(0);

        // With empty image URLs, the refreshed rows must clear the pictures they showed before, so
        // both counts drop to zero.
        pictureOfEveryGoods("");
        ((TwinklingRefreshLayout) mall.findViewById(R.id.twinkling)).startRefresh();
        HomeTest.later();
        waitForAnswers();
        assertEquals(0, pictures(mall, R.id.guesslike_rv, 6));
        assertEquals(0, pictures(mall, R.id.pop_rv, 10));
    }
}
