/*
 * Runs an anchor's PublishLiveActivity and a viewer's LiveSeeActivity side by side under
 * Robolectric, against the inherited backend store and chat server. It checks what each side shows
 * after bids, gifts, a goods switch, a stop and the auction's end. startLive must run before
 * enter: it logs in as member 1 and waits for one chat connection, and enter logs in as member 2
 * and waits for two. Tests that act as the anchor after enter therefore call loginAs("1") again
 * first. Chat contents are read from the adapters by decoding each message payload into
 * AuctionChatMessageBean and matching by type and text.
 */
package com.zalviren.wenwan.module.living.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.dalratec.android.DalratecMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.hot.bean.AuctionChatMessageBean;
import com.zalviren.wenwan.module.living.adapter.ChatMessageListAdapter;
import com.zalviren.wenwan.module.mine.ui.MyAccountActivity;
import com.zjw.base.utils.GsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** An anchor's live room (member 1, goods 102 and 104) and a viewer in it (member 2). */
public class LiveRoomTest extends AppTest {
    /**
     * Kept so a test can drive the anchor's lifecycle after startLive returns, as the last test
     * does by destroying it.
     */
    private ActivityController<PublishLiveActivity> anchorScreen;

    /** The anchor starts the live from a trailer's start button. */
    private PublishLiveActivity startLive() {
        loginAs("1");
        // A plain activity launches PublishLiveActivity.startActivity, and the intent it starts is
        // used to build the anchor screen, so the extras are the ones that method puts.
        Activity trailers = Robolectric.setupActivity(Activity.class);
        PublishLiveActivity.startActivity(trailers, "102", "芽庄沉香原木摆件");
        anchorScreen = Robolectric.buildActivity(PublishLiveActivity.class,
                shadowOf(trailers).getNextStartedActivity()).setup();
        PublishLiveActivity anchor = anchorScreen.get();
        // Recording, the first chat connection and the goods name are all required, because they
        // complete at different times.
        waitFor(() -> anchor.mStreamer.isRecording() && chat.getConnections().size() == 1
                && anchor.goodNameTv.getText().length() > 0);
        return anchor;
    }

    /** The viewer enters from a live card. */
    private LiveSeeActivity enter() {
        loginAs("2");
        Activity home = Robolectric.setupActivity(Activity.class);
        // Member 1's room row supplies the fare increase, room id and end time that a live card
        // would pass; the goods is fixed to 102.
        JsonObject room = backend.store.find("live_rooms", "member_id", "1");
        LiveSeeActivity.startActivity(home, room.get("fare_increase").getAsString(), "102",
                room.get("live_room_id").getAsString(), room.get("end_time").getAsString());
        LiveSeeActivity viewer = Robolectric.buildActivity(LiveSeeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The second chat connection and a filled gift list show that the viewer's setup requests
        // have all been answered.
        waitFor(() -> viewer.ksyMediaPlayer.isPlaying() && chat.getConnections().size() == 2
                && viewer.goodNameTv.getText().length() > 0 && viewer.giftListLlt.getChildCount() > 0);
        return viewer;
    }

    /**
     * Advances the main looper clock, running tasks posted with delays up to that many seconds.
     */
    private static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<AuctionChatMessageBean> chatOf(RecyclerView list) {
        List<AuctionChatMessageBean> beans = new ArrayList<>();
        // Each DalratecMessage payload is JSON decoded, so has can match on the bean's type and
        // content.
        for (DalratecMessage message : ((ChatMessageListAdapter) list.getAdapter()).getAllData()) {
            beans.add(GsonUtils.deSerializedFromJson(message.payload, AuctionChatMessageBean.class));
        }
        return beans;
    }

    /** The latest hint dialog. */
    private static Dialog hintDialog() {
        Dialog hint = null;
        // Scans the shown dialogs in order and keeps the last one with a style_content view, so
        // the newest hint wins; the result is null when there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            hint = dialog.findViewById(R.id.style_content) == null ? hint : dialog;
        }
        return hint;
    }

    private static String hint() {
        // Returns "" with no hint dialog, so waitFor conditions that compare with equals never
        // meet a null.
        return hintDialog() == null ? "" : ((TextView) hintDialog().findViewById(R.id.style_content)).getText().toString();
    }

    /**
     * Returns true at the first bean whose type equals type and whose content contains content; an
     * empty chat gives false.
     */
    private static boolean has(List<AuctionChatMessageBean> chat, int type, String content) {
        for (AuctionChatMessageBean bean : chat) {
            if (bean.getType() == type && bean.getContent().contains(content)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void anchorStartsALiveAndAViewerEntersIt() {
        PublishLiveActivity anchor = startLive();
        // The push URL and the viewer's pull URL at the next check share the path live/2.
        assertEquals("rtmp://push.localhost/live/2?anchor=1", anchor.mStreamer.getUrl());
        waitFor(() -> "1".equals(backend.store.find("live_rooms", "member_id", "1").get("pushing").getAsString()));

        LiveSeeActivity viewer = enter();
        assertEquals("rtmp://pull.localhost/live/2", viewer.ksyMediaPlayer.getDataSource());
        assertEquals("客服小文", viewer.liveNickNameTv.getText().toString());
        assertEquals("芽庄沉香原木摆件", viewer.goodNameTv.getText().toString());
        // Type 4 is the entry notice the anchor's chat receives when the viewer enters.
        waitFor(() -> has(chatOf(anchor.recyclerView), 4, "玩家阿木 进入了房间"));

        // The count line updates only after delayed work, so the clock is moved five seconds
        // before waiting for it.
        later(5);
        waitFor(() -> anchor.roomCountTv.getText().toString().equals("房间人数：1  收益：0"));
    }

    @Test
    public void viewersBidAndGiftReachTheAnchorsChat() {
        PublishLiveActivity anchor = startLive();
        LiveSeeActivity viewer = enter();

        viewer.findViewById(R.id.choosePrice_tv).performClick();
        RecyclerView prices = viewer.choosePriceDialog.findViewById(R.id.choosePriceRecyclerView);
        // Idling binds the price dialog's list, so findViewHolderForAdapterPosition(0) has a
        // holder to click.
        shadowOf(Looper.getMainLooper()).idle();
        prices.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first price choice is expected to be ￥1300.0, which the bid then sends as a type 1
        // message and stores.
        assertEquals("￥1300.0", viewer.choosePriceTv.getText().toString());
        viewer.findViewById(R.id.outPrice_tv).performClick();
        waitFor(() -> has(chatOf(anchor.recyclerView), 1, "1300"));
        assertEquals(1300, backend.store.find("auction_bids", "goods_id", "102").get("price").getAsInt());

        // A gift reaches the anchor as a type 3 message, and the viewer's shown and stored balance
        // both become 79.
        viewer.findViewById(R.id.gift_iv).performClick();
        viewer.findViewById(R.id.giveGift_tv).performClick();
        waitFor(() -> has(chatOf(anchor.recyclerView), 3, "送出礼物"));
        assertEquals("云宝 79", viewer.integralTv.getText().toString());
        assertEquals("79", backend.store.find("members", "member_id", "2").get("balance").getAsString());

        // The balance is set to zero in the store, so the next gift gets the balance hint, whose
        // ensure button opens MyAccountActivity.
        backend.store.find("members", "member_id", "2").addProperty("balance", "0");
        viewer.findViewById(R.id.gift_iv).performClick();
        viewer.findViewById(R.id.giveGift_tv).performClick();
        waitFor(() -> hint().equals("云宝余额不足，请充值"));
        hintDialog().findViewById(R.id.style_ensure_btn).performClick();
        assertEquals(MyAccountActivity.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anchorSwitchesGoodsAndTheViewersGoodsChange() {
        PublishLiveActivity anchor = startLive();
        LiveSeeActivity viewer = enter();

        // The anchor acts as member 1, so the login switched by enter is set back first.
        loginAs("1");
        anchor.findViewById(R.id.goods_rlt).performClick();
        RecyclerView goods = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        // The second goods entry's ok button switches the goods, and the viewer gets a type 5
        // message naming the goods that ended.
        goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ok_btn).performClick();
        waitFor(() -> anchor.goodNameTv.getText().toString().equals("冰种翡翠平安扣"));
        waitFor(() -> has(chatOf(viewer.recyclerView), 5, "芽庄沉香原木摆件拍卖已经结束"));

        // The viewer's goods name and good_id change only after five more seconds of delayed work.
        later(5);
        waitFor(() -> viewer.goodNameTv.getText().toString().equals("冰种翡翠平安扣"));
        assertEquals("104", viewer.good_id);
    }

    @Test
    public void anchorStops() {
        PublishLiveActivity anchor = startLive();
        LiveSeeActivity viewer = enter();

        loginAs("1");
        anchor.findViewById(R.id.liveStop_iv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(anchor::isFinishing);
        assertEquals("0", backend.store.find("live_rooms", "member_id", "1").get("islive").getAsString());

        // The viewer learns of the stop only after delayed work, then finishes from the hint's
        // ensure button.
        later(5);
        waitFor(() -> hint().equals("主播已经结束直播了，欢迎再次光临！"));
        hintDialog().findViewById(R.id.style_ensure_btn).performClick();
        waitFor(viewer::isFinishing);
    }

    @Test
    public void viewerFollowsTheAnchorChatsSharesAndLeaves() {
        PublishLiveActivity anchor = startLive();
        LiveSeeActivity viewer = enter();

        // The viewer already follows this anchor: the icon says so once the status has come.
        waitFor(() -> shadowOf(viewer.collectionIv.getDrawable()).getCreatedFromResId() == R.mipmap.live_collectioned);
        // Following toggles: the first tap unfollows and leaves one follows row for member 2, and
        // the second tap follows and makes two.
        viewer.findViewById(R.id.collection_iv).performClick();
        waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.store.where("follows", "member_id", "2").size());
        viewer.findViewById(R.id.collection_iv).performClick();
        waitFor(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, backend.store.where("follows", "member_id", "2").size());

        // Each idle lets work posted by the previous step finish before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        viewer.findViewById(R.id.chat_iv).performClick();
        viewer.liveEditInput.setText("能看看背面吗");
        shadowOf(Looper.getMainLooper()).idle();
        viewer.findViewById(R.id.live_btn_send).performClick();
        waitFor(() -> has(chatOf(anchor.recyclerView), 0, "能看看背面吗"));

        shadowOf(Looper.getMainLooper()).idle();
        viewer.findViewById(R.id.liveShare_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.we_chat_share_layout).performClick();
        // The share dialog's WeChat entry is checked through the Wechat platform's last share
        // parameters.
        Platform.ShareParams shared = ShareSDK.getPlatform(Wechat.NAME).getLastShare();
        assertEquals("芽庄沉香原木摆件直播竞拍开始了，点击查看", shared.get("text"));
        assertTrue(((String) shared.get("url")).endsWith("wap/tmpl/share_video.html?room_id=2"));

        shadowOf(Looper.getMainLooper()).idle();
        viewer.findViewById(R.id.liveStop_iv).performClick();
        assertTrue(viewer.isFinishing());
        // Leaving removes the viewer from the room's online array.
        waitFor(() -> backend.store.find("live_rooms", "member_id", "1").getAsJsonArray("online").size() == 0);
    }

    @Test
    public void whenTheTimeRunsOutTheAnchorBroadcastsTheWinner() {
        JsonObject goods = backend.store.find("auction_goods", "goods_id", "102");
        // end_time is in seconds, so this ends the auction one minute from now.
        goods.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 + 60));
        PublishLiveActivity anchor = startLive();
        LiveSeeActivity viewer = enter();
        viewer.findViewById(R.id.choosePrice_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) viewer.choosePriceDialog.findViewById(R.id.choosePriceRecyclerView))
                .findViewHolderForAdapterPosition(1).itemView.performClick();
        viewer.findViewById(R.id.outPrice_tv).performClick();
        waitFor(() -> has(chatOf(anchor.recyclerView), 1, "1400"));

        // The end time is moved to now, and later(61) runs past the original minute, so the ending
        // check sees an expired auction with bid 1400 from member 2.
        goods.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000));
        later(61);
        waitFor(() -> has(chatOf(viewer.recyclerView), 5, "赢家为：玩家阿木"));
        waitFor(() -> hint().equals("恭喜您￥1400.0成功竞拍本商品"));
    }

    @Test
    public void spacedNamesJoinTheChatAndAFractionalTopPriceShows() {
        // Names with spaces and a fractional bid of 1250.5 are seeded before the live, so the
        // viewer's top price shows as ￥1250.5.
        backend.store.find("members", "member_id", "1").addProperty("member_name", "客服 小文");
        backend.store.find("members", "member_id", "2").addProperty("member_name", "玩家 阿木");
        backend.store.table("auction_bids").add(new Gson().fromJson(
                "{\"goods_id\":\"102\",\"member_id\":\"1\",\"price\":1250.5}", JsonObject.class));
        startLive();
        LiveSeeActivity viewer = enter();
        waitFor(() -> viewer.choosePriceTv.getText().toString().equals("￥1250.5"));
    }

    @Test
    public void anAnchorWhoLeftEndsNoAuctionAndTheViewerIsToldOfAnUnreadableResult() throws ReflectiveOperationException {
        JsonObject goods = backend.store.find("auction_goods", "goods_id", "102");
        goods.addProperty("end_time", String.valueOf(System.currentTimeMillis() / 1000 + 60));
        startLive();
        LiveSeeActivity viewer = enter();
        // The anchor screen is destroyed before the auction ends, so only the viewer's side is
        // still running when time runs out.
        anchorScreen.pause().stop().destroy();
        List<String> ends = new ArrayList<>();
        // The end_bid handler records each call's goods_id and answers with the boolean from
        // List.add, not a result object, and the test then expects the viewer's data error hint.
        backend.shop("auction", "end_bid", call -> ends.add(call.param("goods_id")));

        later(61);
        waitFor(() -> hint().equals("竞拍结果获取失败：数据异常"));
        waitForAnswers();
        // Exactly one end_bid call is expected in the whole minute.
        assertEquals(1, ends.size());
    }
}
