/*
 * Tests the member screens under Robolectric through the helpers imported from AccountTest: the
 * favourites and follows lists, the 云宝 recharge, the charge record, the live trailers and the
 * auction bond. RecyclerView rows only exist after a layout pass, so laidOut() forces one before
 * any row is clicked. The recharge tests register this instance on EventBus so that each
 * RechargeSuccessEvent lands in the recharged list, and the static paid flags on PayTask and
 * WXAPIFactory decide whether a payment succeeds. The after-test method closes every opened
 * screen, clears both flags and unregisters, so one test's payment state never carries over to the
 * next.
 */
package com.zalviren.wenwan.module.mine;

import static com.zalviren.wenwan.module.mine.AccountTest.closeAll;
import static com.zalviren.wenwan.module.mine.AccountTest.confirm;
import static com.zalviren.wenwan.module.mine.AccountTest.next;
import static com.zalviren.wenwan.module.mine.AccountTest.open;
import static com.zalviren.wenwan.module.mine.AccountTest.tap;
import static com.zalviren.wenwan.module.mine.AccountTest.text;
import static com.zalviren.wenwan.module.mine.AccountTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.hot.ui.AuctionGoodsDetailActivity;
import com.zalviren.wenwan.module.mine.event.RechargeSuccessEvent;
import com.zalviren.wenwan.module.mine.ui.MyAccountActivity;
import com.zalviren.wenwan.module.mine.ui.MyFavouriteActivity;
import com.zalviren.wenwan.module.mine.ui.MyFocusActivity;
import com.zalviren.wenwan.module.mine.ui.VideoRecodeListActivity;
import com.zalviren.wenwan.module.living.ui.PublishLiveActivity;
import com.zalviren.wenwan.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The member screens: favourites, follows and the recharge of 云宝, against the backend and billing stand-ins. */
public class MemberTest extends AppTest {
    /**
     * One entry per RechargeSuccessEvent delivered while this test is registered, so the tests can
     * count successful recharges.
     */
    public final List<Object> recharged = new ArrayList<>();

    @Subscribe
    public void onRecharged(RechargeSuccessEvent event) {
        recharged.add(event);
    }

    @After
    public void unpaid() {
        closeAll();
        // The paid flags are static, so they are cleared here; otherwise a paid test would make
        // the next test's payments succeed too.
        PayTask.paid = false;
        WXAPIFactory.paid = false;
        EventBus.getDefault().unregister(this);
    }

    static <T extends ViewGroup> T laidOut(T list) {
        // Runs the main thread first so adapter updates that are still pending are applied before
        // the rows are laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 480 by 1600 pixel size is enough for the rows these tests click; without a
        // measure and layout pass the RecyclerView creates no child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** Lets answers still on their way arrive (the list screens ask twice as they open). */
    static void settle() {
        // Waits a fixed 300 ms, so a later answer to one of the two requests cannot replace the
        // list after the test has started clicking its rows.
        long until = System.currentTimeMillis() + 300;
        AppTest.waitFor(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void favouritesAreListedOpenTheGoodsPageAndOneIsDeleted() {
        loginAs("2");
        MyFavouriteActivity screen = open(MyFavouriteActivity.class);
        RecyclerView list = screen.findViewById(R.id.my_favourite_recycler);
        // Member 2 has two favourites in the store.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        settle();
        View first = laidOut(list).getChildAt(0);
        first.findViewById(R.id.item_my_favourite_layout).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("拍品详情", page.getStringExtra("title"));
        // The port of the local backend changes from run to run, so the URL is matched with \d+;
        // the key and goods id come from the session and the first row.
        assertTrue(page.getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/wap/tmpl/postbar/saleDetail\\.html\\?key=key-2&goods_id=202"));

        // Deleting asks for confirmation first, so confirm() is needed before the request is sent.
        first.findViewById(R.id.item_delete_btn).performClick();
        confirm();
        waitToast("删除成功");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("老坑南红原石", ((android.widget.TextView) laidOut(list).getChildAt(0)
                .findViewById(R.id.item_my_favourite_title)).getText().toString());
        // The removal is checked in the store as well as in the list.
        assertEquals(1, backend.store.where("favorites", "member_id", "2").size());
    }

    @Test
    public void aFollowIsCancelledAfterConfirming() {
        loginAs("2");
        MyFocusActivity screen = open(MyFocusActivity.class);
        RecyclerView list = screen.findViewById(R.id.my_focus_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The second row is the one cancelled, which leaves the follow with concerns_id 1.
        View second = laidOut(list).getChildAt(1);
        assertEquals("藏家老周", ((android.widget.TextView) second.findViewById(R.id.item_my_focus_name)).getText().toString());
        second.findViewById(R.id.item_my_focus_cancel_focus).performClick();
        confirm();
        waitToast("取消关注成功");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1", backend.store.where("follows", "member_id", "2").get(0).get("concerns_id").getAsString());
    }

    private MyAccountActivity openAccountAndChooseAPackage() {
        // Only the recharge tests register, and the after-test method unregisters.
        EventBus.getDefault().register(this);
        loginAs("2");
        MyAccountActivity screen = open(MyAccountActivity.class);
        ViewGroup grid = screen.findViewById(R.id.my_account_grid);
        // Waits for both the visible page and the balance of 80, so the package grid has been
        // filled from the server.
        waitFor(() -> screen.findViewById(R.id.my_account_root_view).getVisibility() == View.VISIBLE
                && "80".equals(text(screen, R.id.my_account_left_money)));
        // Pressing pay before any package is chosen only shows a toast asking for a package.
        tap(screen, R.id.my_account_ensure_tv);
        assertEquals("请选择购买的套餐", ShadowToast.getTextOfLatestToast());
        assertEquals("60云宝", ((android.widget.TextView) laidOut(grid).getChildAt(0)
                .findViewById(R.id.item_my_account_virtual_money)).getText().toString());
        // Chooses the first package, shown as 60云宝.
        laidOut(grid).getChildAt(0).performClick();
        return screen;
    }

    private static void chooseWeChat(MyAccountActivity screen) {
        // Opens the payment-type dialog, picks WeChat and confirms it; the screen's label then
        // names the chosen way.
        tap(screen, R.id.my_account_type_select_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_we_chat_pay_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ensure_tv).performClick();
        assertEquals("微信", text(screen, R.id.my_account_type_name));
    }

    /** WeChat hands its answer to the app's pay callback screen. */
    private static void weChatAnswers(Activity screen) {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent answer = shadowOf(screen).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Built directly rather than through open(), so this callback screen is not recorded and
        // closeAll() does not tear it down.
        org.robolectric.Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
    }

    @Test
    public void aRechargeEndsUnpaidAndTheBalanceStays() {
        MyAccountActivity screen = openAccountAndChooseAPackage();
        tap(screen, R.id.my_account_ensure_tv);
        // Alipay is the way chosen at first, so the first tap creates one recharge order.
        waitFor(() -> backend.store.table("recharge_orders").size() == 1);
        settle();
        // The paid flags are clear, so the Alipay success toast must not appear.
        assertNotEquals("支付宝支付成功", ShadowToast.getTextOfLatestToast());

        chooseWeChat(screen);
        tap(screen, R.id.my_account_ensure_tv);
        weChatAnswers(screen);
        waitToast("微信支付失败");
        assertEquals("80", text(screen, R.id.my_account_left_money));
        assertEquals(0, recharged.size());
        // The second order, made with WeChat, stays unpaid in the store and no recharge event was
        // sent.
        assertEquals("unpaid", backend.store.table("recharge_orders").get(1).getAsJsonObject().get("state").getAsString());
    }

    @Test
    public void aPaidRechargeShowsItsOutcomeAndTellsTheLiveRoom() {
        // Both flags are set before the screen opens, so both payments in this test succeed.
        PayTask.paid = true;
        WXAPIFactory.paid = true;
        MyAccountActivity screen = openAccountAndChooseAPackage();
        tap(screen, R.id.my_account_ensure_tv);
        waitToast("支付宝支付成功");
        // One event per successful payment: one after Alipay and a second after WeChat.
        assertEquals(1, recharged.size());

        chooseWeChat(screen);
        tap(screen, R.id.my_account_ensure_tv);
        weChatAnswers(screen);
        waitToast("微信支付成功");
        assertEquals(2, recharged.size());
    }

    @Test
    public void theRecordRowOpensTheChargeRecordPageWithTheCurrentKey() {
        loginAs("2");
        MyAccountActivity screen = open(MyAccountActivity.class);
        tap(screen, R.id.my_account_record);
        // The record page URL carries the key of the member logged in.
        assertTrue(next(screen, WebViewActivity.class).getIntent().getStringExtra("url").endsWith("record.html?key=key-2"));
    }

    @Test
    public void theMembersTrailersAreListedRefreshedAndStartALive() {
        loginAs("1");
        String goodsId = backend.store.find("live_trailers", "member_id", "1").get("goods_id").getAsString();
        String goodsName = backend.store.find("auction_goods", "goods_id", goodsId).get("goods_name").getAsString();
        // The count is read from the store before the screen opens, so the later check can expect
        // exactly one more row.
        int trailers = backend.store.where("live_trailers", "member_id", "1").size();
        VideoRecodeListActivity screen = open(VideoRecodeListActivity.class);
        RecyclerView list = screen.findViewById(R.id.live_video_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == trailers);
        JsonObject trailer = new JsonObject();
        trailer.addProperty("goods_id", "101");
        trailer.addProperty("member_id", "1");
        // Adds a trailer row straight into the store, so only a fresh request can show it.
        backend.store.table("live_trailers").add(trailer);
        ((TwinklingRefreshLayout) screen.findViewById(R.id.live_video_twink_refresh)).startRefresh();
        // Advances the main thread 500 ms so the refresh layout's delayed work runs and the list
        // is asked for again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> list.getAdapter().getItemCount() == trailers + 1);

        View first = laidOut(list).getChildAt(0);
        first.performClick();
        assertTrue(next(screen, WebViewActivity.class).getIntent().getStringExtra("url")
                .matches("http://127\\.0\\.0\\.1:\\d+/wap/tmpl/postbar/saleDetail\\.html\\?key=key-1&goods_id=" + goodsId));
        // The start button opens the live publishing screen for that trailer, passing its goods id
        // and the goods name.
        first.findViewById(R.id.item_video_record_start).performClick();
        Intent live = shadowOf(screen).getNextStartedActivity();
        assertEquals(PublishLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(goodsId, live.getStringExtra("good_id"));
        assertEquals(goodsName, live.getStringExtra("title"));

        // With the backend stopped, the next refresh fails and must still end with the
        // network-error toast.
        backend.stop();
        TwinklingRefreshLayout refresh = screen.findViewById(R.id.live_video_twink_refresh);
        refresh.startRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the refresh header, added last, hides when the refresh ends
        waitFor(() -> refresh.getChildAt(refresh.getChildCount() - 1).getVisibility() == View.GONE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络错误"));
    }

    /** Bids on auction goods 101 without a paid bond, accepts the bond and pays it by the given way. */
    private AuctionGoodsDetailActivity payTheBond(int way) {
        loginAs("2");
        JsonObject goods = backend.store.find("auction_goods", "goods_id", "101");
        AuctionGoodsDetailActivity detail = AccountTest.open(AuctionGoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuctionGoodsDetailActivity.class).putExtra("gcId", "101")
                        .putExtra("live_screet", goods.get("live_screet").getAsString())
                        .putExtra("fare_increase", goods.get("fare_increase").getAsString())
                        .putExtra("end_time", goods.get("end_time").getAsString()));
        // Waits for the loading dialog to close, so the taps below reach the detail screen.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(detail, R.id.auctionSpot_rb);
        tap(detail, R.id.choosePrice_tv);
        // Picks the first price offered in the price dialog.
        laidOut((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.choosePriceRecyclerView)).getChildAt(0).performClick();
        tap(detail, R.id.outPrice_tv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The next dialog chooses the way of paying by the given view id and confirms it.
        ShadowDialog.getLatestDialog().findViewById(way).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ensure_tv).performClick();
        return detail;
    }

    private static void hint(String text) {
        // Waits until the latest dialog shows exactly the given text.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.style_content) != null && text.equals(
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.style_content)).getText().toString()));
    }

    @Test
    public void aBondPaidThroughPayHelperEndsUnpaidUnlessTheBillingStandInPays() {
        // No paid flag is set, so the WeChat bond payment fails after its callback screen runs.
        weChatAnswers(payTheBond(R.id.dialog_we_chat_pay_layout));
        hint("保证金支付失败：支付失败，请重新支付");
        // Closes the first detail screen so the second payBond() run starts from a fresh screen.
        closeAll();

        // Only Alipay is set to pay here, and the second run pays the bond that way.
        PayTask.paid = true;
        payTheBond(R.id.dialog_ali_pay_layout);
        hint("保证金支付成功，您现在可以出价了");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }
}
