/*
 * Robolectric tests of the message centre. A notice pushed through JPushInterface is stored in
 * Realm as a MessageItemBean, counted on the centre's badge, listed in NotificationActivity and
 * removed by a swipe and delete. A saved ChatSession shows in ChatMessageActivity and opens a chat
 * with its session id and name. The public static helpers give a view a real layout pass and fake
 * a leftward drag. A RecyclerView creates no row views until it is measured and laid out.
 */
package com.zalviren.wenwan.module.mine.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.im.chatim.bean.ChatSession;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.chat.ui.AppChatActivity;
import com.zalviren.wenwan.module.home.Views;
import com.zalviren.wenwan.module.mine.bean.MessageItemBean;
import com.zalviren.wenwan.module.mine.ui.message.ChatMessageActivity;
import com.zalviren.wenwan.module.mine.ui.message.MessageActivity;
import com.zalviren.wenwan.module.mine.ui.message.NotificationActivity;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MessageCentreTest extends AppTest {

    /**
     * Measures and lays out the view at exactly 1080 by 1920 so that a list creates its visible
     * rows. It returns the same view, so a call can be chained, as in the chat test.
     */
    public static <T extends View> T laidOut(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Sends one gesture with a single downTime t. DOWN is at x 900, then eight MOVEs from 850 to
     * 500 in steps of 50, timed t+50 to t+400. UP is at 500 at t+500. That is a 400 px drag to the
     * left at y 50 in row coordinates.
     */
    public static void swipeLeft(View row) {
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 50, 0));
        for (int x = 850; x >= 500; x -= 50) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 900 - x, MotionEvent.ACTION_MOVE, x, 50, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 500, 50, 0));
    }

    @Test
    public void aPushedNoticeIsListedAndDeletedByASwipe() {
        loginAs("2");
        // The alias is the logged-in member's id, the same id both pushes are addressed to.
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), "2", null);
        // This plain-text message leaves no stored notice. The badge later reads 1, only one row
        // is listed, and Realm is empty once notice 71 is deleted.
        JPushInterface.pushMessage(RuntimeEnvironment.getApplication(), "2", "系统维护通知");
        // push_time is now, in whole seconds, so the row's time label shows the newest wording.
        String notice = "{\"push_id\":71,\"push_time\":" + System.currentTimeMillis() / 1000
                + ",\"title\":\"发货\",\"message\":\"您拍下的手串已发货\",\"action\":\"system\"}";
        JPushInterface.pushMessage(RuntimeEnvironment.getApplication(), "2", notice);
        // Pushed again (as after a reconnect): still one notice.
        JPushInterface.pushMessage(RuntimeEnvironment.getApplication(), "2", notice);
        // Storing the pushed notice is asynchronous. The centre is built only after it exists, so
        // the badge counts it at setup.
        waitFor(() -> Realm.getDefaultInstance().where(MessageItemBean.class).equalTo("push_id", 71).findFirst() != null);

        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView badge = centre.findViewById(R.id.notification_count_tv);
        assertEquals("1", badge.getText().toString());
        Views.click(centre.findViewById(R.id.notification_layout));
        // The notification screen is built from the intent the click recorded, so it gets whatever
        // extras the centre passed.
        NotificationActivity notices = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView list = laidOut(notices.findViewById(R.id.notification_recycler));
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("您拍下的手串已发货", ((TextView) row.findViewById(R.id.item_notification_content)).getText().toString());
        assertEquals("刚刚", ((TextView) row.findViewById(R.id.item_notification_time)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.read_iv).getVisibility());

        // The row's scrollX must become positive, which shows the drag slid it over to reveal the
        // delete button.
        swipeLeft(row);
        assertTrue(row.getScrollX() > 0);
        row.findViewById(R.id.item_delete_btn).performClick();
        // The list is laid out again because the removed row stays a child until the next layout
        // pass. Realm and the badge must also show that no notice is left.
        assertEquals(0, laidOut(list).getChildCount());
        assertEquals(0, Realm.getDefaultInstance().where(MessageItemBean.class).findAll().size());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void aPrivateChatInTheListOpensThatChat() {
        loginAs("2");
        ChatSession session = new ChatSession();
        session.setSessionId("wenwan_3");
        session.setUid("3");
        session.setName("藏家老周");
        // The session is saved before the activity is built, so the list holds it at setup.
        session.save();
        ChatMessageActivity chats = Robolectric.buildActivity(ChatMessageActivity.class).setup().get();
        // The click goes to the item layout inside the first row. The recorded intent must carry
        // the saved session id and name as extras.
        laidOut((RecyclerView) chats.findViewById(R.id.chat_message_recycler)).getChildAt(0)
                .findViewById(R.id.item_chat_message_layout).performClick();
        Intent chat = shadowOf(chats).getNextStartedActivity();
        assertEquals("wenwan_3", chat.getStringExtra(AppChatActivity.SESSION_ID));
        assertEquals("藏家老周", chat.getStringExtra(AppChatActivity.NICK_NAME));
    }
}
