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

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.home.ui.SearchActivity;
import com.zalviren.wenwan.module.mall.ui.AllTypeActivity;
import com.zalviren.wenwan.module.mall.ui.SubThemeActivity;
import com.zalviren.wenwan.weiget.FlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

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
}
