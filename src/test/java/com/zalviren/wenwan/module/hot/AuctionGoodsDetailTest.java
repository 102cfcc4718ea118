/*
 * Robolectric tests of the auction detail screen: chat between two members, bids against the top
 * price, the end of the auction, and the bond that must be paid before a bid. open() signs a
 * member in, builds the detail with the extras its list passes, waits until the join dialog closes
 * and a price shows, then switches to the chat area. loginAs sets one signed-in member for the
 * whole app, so every step that acts or reads as a member calls it first; chatRows does so itself.
 * Server state lives in backend.store, which tests edit for end times, names and bids before or
 * while the screen runs.
 */
package com.zalviren.wenwan.module.hot;

import static com.zalviren.wenwan.module.hot.HotTabTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.hot.ui.AuctionGoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The auction detail with its auction chat. Two members are two phones: the signed-in member is
 * switched before each one acts.
 */
public class AuctionGoodsDetailTest extends AppTest {

    /** The member opens the goods as its list does, and waits until the auction chat is joined. */
    private AuctionGoodsDetailActivity open(String memberId, String goodsId) {
        // The member is set before the build because the activity reads it when set up.
        loginAs(memberId);
        // The extras come from the stored goods row, so an end_time edited before open() is what
        // the screen counts down to.
        JsonObject goods = backend.store.find("auction_goods", "goods_id", goodsId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuctionGoodsDetailActivity.class)
                .putExtra("gcId", goodsId)
                .putExtra("live_screet", goods.get("live_screet").getAsString())
                .putExtra("fare_increase", goods.get("fare_increase").getAsString())
                .putExtra("end_time", goods.get("end_time").getAsString());
        AuctionGoodsDetailActivity detail = Robolectric.buildActivity(AuctionGoodsDetailActivity.class, intent).setup().get();
        // The latest dialog right after setup is the joining dialog; its closing together with a
        // shown price marks the chat as joined.
        Dialog joining = ShadowDialog.getLatestDialog();
        waitFor(() -> !joining.isShowing() && text(detail, R.id.currentPrice_tv).length() > 0);
        tap(detail.findViewById(R.id.auctionSpot_rb));
        return detail;
    }

    private static void tap(View view) {
        view.performClick();
        // Idles so the tap's posted work runs before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AuctionGoodsDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** The chat rows as the member's phone shows them: "name：message", from either side. */
    private List<String> chatRows(String memberId, AuctionGoodsDetailActivity detail) {
        // Which side a row takes depends on the signed-in member, so the member is switched before
        // the rows are rebound.
        loginAs(memberId);
        RecyclerView list = detail.findViewById(R.id.chatRecyclerView);
        // notifyDataSetChanged rebinds every row under the current member, and laidOut lays the
        // list out so its child views exist.
        list.getAdapter().notifyDataSetChanged();
        laidOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row counts as left when its left name view is visible and as right otherwise.
            String side = row.findViewById(R.id.leftName_tv).getVisibility() == View.VISIBLE ? "left" : "right";
            TextView name = row.findViewById(side.equals("left") ? R.id.leftName_tv : R.id.rightName_tv);
            TextView message = row.findViewById(side.equals("left") ? R.id.leftMessage_tv : R.id.rightMessage_tv);
            rows.add(name.getText() + "：" + message.getText());
        }
        return rows;
    }

    private static void say(AuctionGoodsDetailActivity detail, String words) {
        tap(detail.findViewById(R.id.chat_iv));
        ((EditText) detail.findViewById(R.id.live_edit_input)).setText(words);
        tap(detail.findViewById(R.id.btn_send));
    }

    /** Picks the first price of the price sheet: the top price plus one increment. */
    private static void choosePrice(AuctionGoodsDetailActivity detail) {
        tap(detail.findViewById(R.id.choosePrice_tv));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's list is laid out before its first child is read, then the looper runs the
        // chosen price into the screen.
        laidOut(sheet.findViewById(R.id.choosePriceRecyclerView)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoMembersInOneAuctionChatSeeEachOthersMessages() {
        AuctionGoodsDetailActivity amu = open("2", "102");
        AuctionGoodsDetailActivity service = open("1", "102");

        say(service, "欢迎参拍");
        // waitFor polls both phones until each shows the one message.
        waitFor(() -> chatRows("2", amu).size() == 1 && chatRows("1", service).size() == 1);
        assertEquals("客服小文：欢迎参拍", chatRows("2", amu).get(0));
        assertEquals("我：欢迎参拍", chatRows("1", service).get(0));

        loginAs("2");
        say(amu, "沉香油线很好");
        waitFor(() -> chatRows("1", service).size() == 2);
        assertEquals("玩家阿木：沉香油线很好", chatRows("1", service).get(1));
        assertEquals("我：沉香油线很好", chatRows("2", amu).get(1));

        // A member coming later gets the room's history.
        AuctionGoodsDetailActivity later = open("1", "102");
        waitFor(() -> chatRows("1", later).size() == 2);
        assertEquals("我：欢迎参拍", chatRows("1", later).get(0));
    }

    @Test
    public void aBidBelowTheTopPriceIsRefusedAndAHigherOneBecomesTheTopPriceForBoth() {
        AuctionGoodsDetailActivity amu = open("2", "102");
        AuctionGoodsDetailActivity service = open("1", "102");
        // The price from loading has no space after the label, while a price pushed by a bid has
        // one, so the waits below use the spaced form.
        assertEquals("当前竞拍价￥1200.0", text(amu, R.id.currentPrice_tv));
        loginAs("2");
        choosePrice(amu);
        // The top price 1200.0 plus one increment of 100 gives 1300.0.
        assertEquals("￥1300.0", text(amu, R.id.choosePrice_tv));

        loginAs("1");
        // Member 1 chooses 1300 and bids, and member 2's screen shows it as the new top price with
        // the bidder's name.
        choosePrice(service);
        tap(service.findViewById(R.id.outPrice_tv));
        waitFor(() -> text(amu, R.id.currentPrice_tv).equals("当前竞拍价 ￥1300.0"));
        assertEquals("客服小文", text(amu, R.id.currentPriceName_tv));

        loginAs("2");
        // Member 2's chosen price is still 1300, no higher than the top, so the bid is refused
        // with a toast.
        tap(amu.findViewById(R.id.outPrice_tv));
        waitFor(() -> "出价必须高于当前最高价￥1300".equals(ShadowToast.getTextOfLatestToast()));
        // Choosing again now gives 1300 plus 100, so this bid is 1400.
        choosePrice(amu);
        tap(amu.findViewById(R.id.outPrice_tv));
        waitFor(() -> text(service, R.id.currentPrice_tv).equals("当前竞拍价 ￥1400.0")
                && text(amu, R.id.currentPrice_tv).equals("当前竞拍价 ￥1400.0"));
        assertEquals("玩家阿木", text(service, R.id.currentPriceName_tv));
        // An accepted bid also puts a chat row with the bidder's name and price on the other
        // phone.
        assertTrue(chatRows("1", service).contains("玩家阿木：出价1400.0元"));
    }

    @Test
    public void whenTheTimeRunsOutTheDetailShowsTheWinner() {
        JsonObject goods = backend.store.find("auction_goods", "goods_id", "102");
        // The end time is in seconds, 600 ahead, so the phone counts down ten minutes.
        goods.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 + 600));
        AuctionGoodsDetailActivity amu = open("2", "102");
        choosePrice(amu);
        tap(amu.findViewById(R.id.outPrice_tv));
        waitFor(() -> text(amu, R.id.currentPrice_tv).equals("当前竞拍价 ￥1300.0"));

        // Ten minutes pass, for the server and for the phone.
        goods.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000));
        // 601 seconds passes the 600-second countdown by one second, so the phone asks for the
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        waitFor(() -> text(amu, R.id.currentPriceName_tv).equals("竞拍结束：玩家阿木 以 ￥1300.0成功竞拍到本商品"));
        Dialog result = ShadowDialog.getLatestDialog();
        // The winner gets a dialog with the winning price.
        assertEquals("恭喜您￥1300.0成功竞拍本商品", ((TextView) result.findViewById(R.id.style_content)).getText().toString());
        assertTrue(chatRows("2", amu).contains("系统：商品竞拍已经结束！"));
    }

    @Test
    public void anEndTheServerHasNotReachedShowsItsAnswerAndNoWinner() {
        JsonObject goods = backend.store.find("auction_goods", "goods_id", "102");
        // Only the phone's clock is moved below, so the server still has the auction open when the
        // phone asks.
        goods.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 + 600));
        AuctionGoodsDetailActivity amu = open("2", "102");
        // The phone's ten minutes pass; the server's have not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        // The latest dialog may be null or lack the content view, so both are checked before
        // reading its text.
        waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            TextView content = latest == null ? null : latest.findViewById(R.id.style_content);
            return content != null && "竞拍尚未结束".equals(content.getText().toString());
        });
        assertFalse(text(amu, R.id.currentPriceName_tv).startsWith("竞拍结束"));
    }

    @Test
    public void aBidNeedsAChosenPriceAndTheEndShowsTheServersWinner() throws ReflectiveOperationException {
        backend.store.find("members", "member_id", "2").addProperty("member_name", "玩家 阿木");
        JsonObject goods = backend.store.find("auction_goods", "goods_id", "102");
        goods.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 + 600));
        // A bid by member 1 is stored straight into auction_bids, as one made in the live room
        // rather than through this screen's chat.
        String liveRoomBid = "{\"goods_id\":\"102\",\"member_id\":\"1\",\"price\":%s}";
        // This stored bid makes 1250.5 the top price the screen shows on open.
        backend.store.table("auction_bids").add(new Gson().fromJson(String.format(liveRoomBid, "1250.5"), JsonObject.class));
        AuctionGoodsDetailActivity amu = open("2", "102");
        assertEquals("当前竞拍价￥1250.5", text(amu, R.id.currentPrice_tv));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((WebView) amu.findViewById(R.id.webView)).getSettings().getMixedContentMode());

        // No price chosen yet: no bid goes out.
        List<String> bids = new ArrayList<>();
        // The handler records the bid_price of each bid call, so an empty list means no bid was
        // sent.
        backend.shop("auction", "bid", call -> bids.add(call.param("bid_price")));
        tap(amu.findViewById(R.id.outPrice_tv));
        // Waiting for answers first means a bid, had one gone out, would already be recorded.
        waitForAnswers();
        assertEquals("请选择出价价格", ShadowToast.getTextOfLatestToast());
        assertTrue(bids.isEmpty());

        // 客服小文 outbids in the live room, whose chat is another room; then the time runs out.
        backend.store.table("auction_bids").add(new Gson().fromJson(String.format(liveRoomBid, "1300"), JsonObject.class));
        goods.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        // The end text names the winner and price from the server's stored bids, written "1300" as
        // stored, not a price this phone saw.
        waitFor(() -> text(amu, R.id.currentPriceName_tv).equals("竞拍结束：客服小文 以 ￥1300成功竞拍到本商品"));
    }

    @Test
    public void anUnpaidBondLeadsToThePaySheetAndASignUpInsteadOfABid() {
        // Goods 101 needs a bond that member 2 has not paid, so the bid leads to the bond dialog
        // instead.
        AuctionGoodsDetailActivity amu = open("2", "101");
        choosePrice(amu);
        tap(amu.findViewById(R.id.outPrice_tv));
        AlertDialog bond = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) bond.findViewById(android.R.id.message)).getText().toString().contains("保证金  ￥100.0"));
        // The positive button opens the pay sheet, whose ensure button starts the payment.
        bond.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ensure_tv));
        // The pay step is reached: WeChat opens (its stand-in answers unpaid) or the payment fails.
        waitFor(() -> shadowOf(amu).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog().findViewById(R.id.style_content) != null);
        // Signing up stores one row with is_pay 0, and no bid is stored for goods 101.
        assertEquals(1, backend.store.where("auction_signs", "goods_id", "101").size());
        assertEquals(0, backend.store.find("auction_signs", "goods_id", "101").get("is_pay").getAsInt());
        assertEquals(0, backend.store.where("auction_bids", "goods_id", "101").size());
    }
}
