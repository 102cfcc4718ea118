package com.zalviren.wenwan.module.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zalviren.wenwan.module.home.Views.click;
import static com.zalviren.wenwan.module.home.Views.list;
import static com.zalviren.wenwan.module.home.Views.row;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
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

import java.time.Duration;

public class MallTest extends AppTest {

    @Test
    public void themeShowsOneTabPerChildCategoryWithItsGoods() {
        Intent open = new Intent().putExtra("type", "黄花梨").putExtra("ID", "1");
        SubThemeActivity activity = Robolectric.buildActivity(SubThemeActivity.class,
                open.setClassName("com.zalviren.wenwan", SubThemeActivity.class.getName())).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("手串", tabs.getTabAt(0).getText().toString());
        assertEquals("摆件", tabs.getTabAt(1).getText().toString());

        Fragment second = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        RecyclerView goods = list(second.getView(), 2);
        click(row(goods, 1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").contains("product_detail.html?goods_id=109&key="));

        TwinklingRefreshLayout refresh = second.getView().findViewById(R.id.twinking_rl);
        refresh.startRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        View header = (View) second.getView().findViewById(R.id.tv).getParent();
        waitFor(() -> header.getVisibility() == View.GONE);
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

    private MainActivity main;

    /** The mall tab of a new MainActivity, once its goods are shown. */
    private View mall() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mall = main.getSupportFragmentManager().getFragments().get(2).getView();
        list(mall, R.id.pop_rv, 10);
        return mall;
    }

    private Intent opened(View view) {
        click(view);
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
        RecyclerView goods = list(mall, R.id.pop_rv, 12);
        assertEquals("￥260.00", Views.text(goods, 11, R.id.price_tv));
        refresh.startLoadMore();
        HomeTest.later();
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        refresh.startRefresh();
        HomeTest.later();
        list(mall, R.id.pop_rv, 10);
    }

    @Test
    public void eachTapOpensItsScreen() {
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
        Constants.SERVICE_CHAT_ID = null;
        View mall = mall();
        click(mall.findViewById(R.id.service_iv));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        loginAs("2");
        click(mall.findViewById(R.id.service_iv));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(AppChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("wenwan_service", chat.getStringExtra(AppChatActivity.SESSION_ID));
    }
}
