package com.zalviren.wenwan.module.home;

import static com.zalviren.wenwan.module.home.Views.click;
import static com.zalviren.wenwan.module.home.Views.list;
import static com.zalviren.wenwan.module.home.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.ui.HomeRecommendActivity;
import com.zalviren.wenwan.module.home.ui.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class HomeTest extends AppTest {

    /** Runs what the screens post with a delay (their refresh and load-more wait 500 ms). */
    public static void later() {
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

    @Test
    public void inviteShowsTheCodeAndSharesItsLinkOnlyWhenLoggedIn() {
        ShareActivity guest = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals("请先登录", ((TextView) guest.findViewById(R.id.code_tv)).getText().toString());
        click(guest.findViewById(R.id.invite_btn));
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());

        loginAs("2");
        ShareActivity member = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals("b2d4f6", ((TextView) member.findViewById(R.id.code_tv)).getText().toString());
        click(member.findViewById(R.id.invite_btn));
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.we_chat_share_layout).performClick();
        assertFalse(sheet.isShowing());
        Platform.ShareParams shared = ShareSDK.getPlatform(Wechat.NAME).getLastShare();
        assertEquals("好友邀请", shared.get("title"));
        assertTrue(((String) shared.get("url")).endsWith("home_share.html?code=b2d4f6"));
    }
}
