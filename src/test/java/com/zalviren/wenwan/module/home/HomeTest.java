package com.zalviren.wenwan.module.home;

import static com.zalviren.wenwan.module.home.Views.click;
import static com.zalviren.wenwan.module.home.Views.list;
import static com.zalviren.wenwan.module.home.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.ui.HomeRecommendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class HomeTest extends AppTest {

    /** Runs what the screens post with a delay (their refresh and load-more wait 500 ms). */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void recommendedGoodsLoadPageByPageUntilNoMore() {
        HomeRecommendActivity activity = Robolectric.buildActivity(HomeRecommendActivity.class).setup().get();
        later();
        RecyclerView goods = list(activity.getWindow().getDecorView(), 10);
        assertEquals("黄花梨手串 2.0", text(goods, 0, R.id.name_tv));
        assertEquals("￥1280.00", text(goods, 0, R.id.price_tv));

        TwinklingRefreshLayout refresh = activity.findViewById(R.id.twinkling);
        refresh.startLoadMore();
        later();
        list(activity.getWindow().getDecorView(), 12);
        refresh.startLoadMore();
        later();
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, goods.getAdapter().getItemCount());

        click(activity.findViewById(R.id.back_iv));
        assertTrue(activity.isFinishing());
    }
}
