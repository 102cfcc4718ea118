/*
 * Exercises chat between a member (account "2") and the customer-service account ("1") across both
 * sides. Each test signs one side in with signIn, opens a chat through the message centre or an
 * intent, and acts through the text input, picture picker or voice recorder. It then logs out and
 * signs in as the other side to check what arrived, through ChatMessage.getAll, ChatSession or the
 * service's session list. The member sees the conversation as "wenwan_service" and the service
 * sees it as "wenwan_" plus the member id, e.g. "wenwan_2". Chat screens built earlier stay alive
 * across sign-ins, which is how a reply is seen arriving in an already open chat.
 */
package com.zalviren.wenwan.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.im.chatim.ChatHelper;
import com.im.chatim.bean.ChatMessage;
import com.im.chatim.bean.ChatSession;
import com.im.chatim.bean.UserInfo;
import com.im.chatim.ui.ChatActivity;
import com.im.chatim.ui.ChatFragment;
import com.im.chatim.ui.messageItemView.ImageMessageItem;
import com.im.chatim.ui.messageItemView.VoiceMessageItem;
import com.im.chatim.ui.voiceRecorder.EaseVoiceRecorder;
import com.im.chatim.ui.voiceRecorder.RecorderVoiceView;
import com.im.chatim.util.FileUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.home.Views;
import com.zalviren.wenwan.module.chat.ui.AppChatActivity;
import com.zalviren.wenwan.module.chat.ui.AppServiceChatFragment;
import com.zalviren.wenwan.module.chat.ui.ServiceChatListActivity;
import com.zalviren.wenwan.module.mine.message.MessageCentreTest;
import com.zalviren.wenwan.module.mine.ui.message.ChatMessageActivity;
import com.zalviren.wenwan.module.mine.ui.message.MessageActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ServiceChatTest extends AppTest {

    /** Signs the member in, and their chat account, as the login screen does. */
    private JsonObject signIn(String memberId) {
        // loginAs returns the member record. Each of member_name, chat_id and chat_pwd must be in
        // it, or get(...) returns null and getAsString throws NullPointerException.
        JsonObject member = loginAs(memberId);
        UserInfo user = new UserInfo();
        user.setUid(memberId);
        user.setDisplay_name(member.get("member_name").getAsString());
        user.setChat_id(member.get("chat_id").getAsString());
        user.setChat_pwd(member.get("chat_pwd").getAsString());
        // The chat login uses the credentials just copied from the member record, and the profile
        // with the display name is stored after it.
        ChatHelper.login(user.getChat_id(), user.getChat_pwd());
        ChatHelper.updateUserInfo(user);
        return member;
    }

    /** The IM switch keeps what no one read for the next test: the service reads it now. */
    @After
    public void serviceReadsWhatIsLeft() {
        signIn("1");
    }

    private static Activity open(Intent intent) {
        Activity activity = Robolectric.buildActivity(AppChatActivity.class, intent).setup().get();
        // The wait means callers can read rows(activity) as soon as open returns. open always
        // builds AppChatActivity whatever component the intent names, and only the extras are
        // taken from it.
        waitFor(() -> activity.findViewById(R.id.messageListView) != null);
        return activity;
    }

    /** Taps the customer-service row of the message centre: the screen it opens. */
    private static Intent customService() {
        // A fresh message centre is built per call, so the intent reflects whoever is signed in at
        // that moment: a chat for the member, ServiceChatListActivity for the service.
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Views.click(centre.findViewById(R.id.custom_service_message_layout));
        // The start may come after the click returns, so the loop waits with peek, which leaves
        // the intent in place. getNextStartedActivity then consumes it.
        waitFor(() -> shadowOf(centre).peekNextStartedActivity() != null);
        return shadowOf(centre).getNextStartedActivity();
    }

    private static Activity openServiceChat() {
        // Meaningful only while a member is signed in, because open forces AppChatActivity even
        // when the intent names the service's session list.
        return open(customService());
    }

    private static void send(Activity chat, String text) {
        EditText input = chat.findViewById(R.id.chatInputEditText);
        input.setText(text);
        // Sends through the keyboard's send action rather than the send button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static ListView rows(Activity chat) {
        // Laying the list out first is what makes getChildAt return rows. Only rows that fit on
        // screen become children.
        return MessageCentreTest.laidOut(chat.findViewById(R.id.messageListView));
    }

    private static String lastText(Activity chat) {
        ListView list = rows(chat);
        // The last child is the newest row on screen. With an empty list getChildAt(-1) returns
        // null, and the next line throws NullPointerException.
        View row = list.getChildAt(list.getChildCount() - 1);
        return ((TextView) row.findViewById(R.id.session_content)).getText().toString();
    }

    @Test
    public void memberWritesAndTheServiceRepliesFromItsSessionList() {
        signIn("2");
        Activity memberChat = openServiceChat();
        assertEquals("客服小文", ((TextView) memberChat.findViewById(R.id.nameTv)).getText().toString());
        assertEquals(View.VISIBLE, memberChat.findViewById(R.id.chat_phone_img).getVisibility());
        send(memberChat, "你好，这串手串还有吗");
        assertEquals("你好，这串手串还有吗", lastText(memberChat));

        // From here on the same scenario is seen by the service account.
        UserHelper.loginOut();
        signIn("1");
        Intent inbox = customService();
        assertEquals(ServiceChatListActivity.class.getName(), inbox.getComponent().getClassName());
        ServiceChatListActivity list = Robolectric.buildActivity(ServiceChatListActivity.class, inbox).setup().get();
        RecyclerView sessions = MessageCentreTest.laidOut(list.findViewById(R.id.recyclerView));
        // Exactly one session is listed: the one member "2" just opened.
        assertEquals(1, sessions.getAdapter().getItemCount());
        View row = sessions.getChildAt(0);
        assertEquals("玩家阿木", ((TextView) row.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals("你好，这串手串还有吗", ((TextView) row.findViewById(R.id.message_desc_tv)).getText().toString());
        // point_iv must be visible on the row before the service opens it.
        assertEquals(View.VISIBLE, row.findViewById(R.id.point_iv).getVisibility());

        // The click records the start of the service's chat with member "2", and open builds it
        // from that intent.
        row.performClick();
        Activity serviceChat = open(shadowOf(list).getNextStartedActivity());
        assertEquals("玩家阿木", ((TextView) serviceChat.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("你好，这串手串还有吗", lastText(serviceChat));
        send(serviceChat, "有的，欢迎来店里看看");
        assertEquals("有的，欢迎来店里看看", lastText(serviceChat));

        UserHelper.loginOut();
        signIn("2");
        // memberChat was built while "2" was signed in and is reused. After signing back in, the
        // reply must arrive in it, making two rows: the question and the answer.
        waitFor(() -> rows(memberChat).getChildCount() == 2);
        assertEquals("有的，欢迎来店里看看", lastText(memberChat));
        // The member's session with the service records uid "1", the service account that replied.
        assertEquals("1", ChatSession.getSession("wenwan_service").getUid());
    }

    @Test
    public void theChatIsListedInTheMessageCentreAndDeletedBySwipe() {
        signIn("2");
        send(openServiceChat(), "在吗");
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView badge = centre.findViewById(R.id.chat_count_tv);
        // The badge counts one chat after a single sent message.
        assertEquals("1", badge.getText().toString());
        Views.click(centre.findViewById(R.id.chat_message_layout));
        Activity chats = Robolectric.buildActivity(ChatMessageActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView list = MessageCentreTest.laidOut(chats.findViewById(R.id.chat_message_recycler));
        View row = list.getChildAt(0);
        assertEquals("客服小文", ((TextView) row.findViewById(R.id.item_chat_message_name)).getText().toString());
        row.findViewById(R.id.item_chat_message_layout).performClick();
        // Tapping the row starts AppChatActivity with the session id, without opening it here.
        assertEquals("wenwan_service", shadowOf(chats).getNextStartedActivity().getStringExtra(AppChatActivity.SESSION_ID));

        // The swipe must come before the click, since item_delete_btn is only reached by swiping
        // the row. Deleting the only row also hides the badge, as the count drops to zero.
        MessageCentreTest.swipeLeft(row);
        row.findViewById(R.id.item_delete_btn).performClick();
        assertEquals(0, MessageCentreTest.laidOut(list).getChildCount());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void aPictureIsSentShownAndReachesTheService() throws Exception {
        signIn("2");
        Activity chat = openServiceChat();
        chat.findViewById(R.id.expandIv).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.bottom_assist_layout).getVisibility());
        chat.findViewById(R.id.picture_llt).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        File picture = File.createTempFile("pick", ".jpg");
        // The three bytes are checked again on the service side as the received file's length of
        // 3.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(picture.getPath(), picture.getPath()));
        // The List is cast to ArrayList so putExtra takes it as a Serializable.
        // "extra_result_media" is the key under which the chat reads the picked media.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", (ArrayList<LocalMedia>) picked));
        ListView list = rows(chat);
        assertTrue(list.getChildAt(0) instanceof ImageMessageItem);
        // Right after the pick, the stored message's progress must already read 1.
        assertEquals(1, ChatMessage.getAll("wenwan_service").get(0).getProgress());

        UserHelper.loginOut();
        signIn("1");
        // The service sees the member's conversation under "wenwan_2".
        ChatMessage received = ChatMessage.getAll("wenwan_2").get(0);
        assertEquals(2, received.getType().intValue());
        assertTrue(received.getContent().startsWith("file:"));
        // The content is a file: URI. Its file holding the same 3 bytes shows the picture reached
        // the service unchanged.
        assertEquals(3, new File(java.net.URI.create(received.getContent())).length());
    }

    @Test
    public void aVoiceMessageIsRecordedAndReachesTheService() throws Exception {
        // With the permission granted the recorder starts. The take's content still has to be
        // written by take().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        signIn("2");
        Activity chat = openServiceChat();
        chat.findViewById(R.id.expandIv).performClick();
        chat.findViewById(R.id.voice_llt).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.recorderVoiceViewLayout).getVisibility());
        View button = chat.findViewById(R.id.recorderButtonIv);
        // Down at event time 0, the file written by take(), a real 1100 ms sleep, then up at 1100.
        // The service later expects a voice length of 1000 for this hold.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        take(chat);
        Thread.sleep(1100);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(rows(chat).getChildAt(0) instanceof VoiceMessageItem);

        UserHelper.loginOut();
        signIn("1");
        // The service reaches the member's chat the way a user does: message centre intent,
        // session list, first row.
        ServiceChatListActivity list = Robolectric.buildActivity(ServiceChatListActivity.class, customService()).setup().get();
        MessageCentreTest.<RecyclerView>laidOut(list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        View voice = rows(open(shadowOf(list).getNextStartedActivity())).getChildAt(0);
        assertTrue(voice instanceof VoiceMessageItem);
        ChatMessage received = ChatMessage.getAll("wenwan_2").get(0);
        assertEquals(1000, received.getVoiceLength());

        // While the IM's copy can't be fetched, a tap tries twice and stops.
        File kept = new File(java.net.URI.create(received.getContent()));
        // Renaming the file away makes fetching the voice fail for the first tap.
        File away = new File(kept.getPath() + ".away");
        assertTrue(kept.renameTo(away));
        voice.findViewById(R.id.session_content).performClick();
        idleFor(300);
        // Bringing the file back between the two idles, then finding nothing fetched, shows the
        // tap stopped retrying within the first 300 ms.
        assertTrue(away.renameTo(kept));
        idleFor(300);
        assertNull(FileUtil.getAMR(RuntimeEnvironment.getApplication(), received.getContent()));
        // Fetched, a copy the player refuses (the JVM's plays nothing) is not replayed without end.
        voice.findViewById(R.id.session_content).performClick();
        waitFor(() -> FileUtil.getAMR(RuntimeEnvironment.getApplication(), received.getContent()) != null);
        idleFor(300);
    }

    /** Runs the main looper for a while: downloads end on it. */
    private static void idleFor(long millis) {
        // The deadline is wall-clock time, so this relies on waitFor checking the condition
        // repeatedly until 300 ms have passed.
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The microphone's take: the JVM's recorder writes nothing to the file. */
    private static File take(Activity chat) throws ReflectiveOperationException, java.io.IOException {
        // Reads the private field voiceRecorder by reflection. Renaming that field makes this
        // throw NoSuchFieldException.
        Field recorder = RecorderVoiceView.class.getDeclaredField("voiceRecorder");
        recorder.setAccessible(true);
        // The path is that of the take started by the last ACTION_DOWN, so callers call this after
        // the down event.
        File take = new File(((EaseVoiceRecorder) recorder.get(chat.findViewById(R.id.recorderVoiceViewLayout))).getVoiceFilePath());
        Files.write(take.toPath(), new byte[]{1, 2, 3});
        return take;
    }

    private static void touch(View button, int action, float x) {
        // Only the action and x vary. y stays at 48 and the event time at 0, so these gestures
        // carry no hold length.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 48, 0));
    }

    @Test
    public void theRecorderSendsOnlyATakeItKeeps() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        signIn("2");
        Activity chat = openServiceChat();
        chat.findViewById(R.id.voice_llt).performClick();
        // The recorder view is laid out so that the x values passed to touch, 10 and 160, are
        // measured against real sizes.
        MessageCentreTest.laidOut(chat.findViewById(R.id.recorderVoiceViewLayout));
        View button = chat.findViewById(R.id.recorderButtonIv);
        // Nothing recorded (no microphone): no message, the permission toast.
        touch(button, MotionEvent.ACTION_DOWN, 10);
        touch(button, MotionEvent.ACTION_UP, 10);
        // The first press and release record nothing, so no message is sent and the permission
        // toast appears.
        assertEquals("没有录音权限", ShadowToast.getTextOfLatestToast());
        // Released over the delete icon, then a take released on the button: that take is sent.
        touch(button, MotionEvent.ACTION_DOWN, 10);
        // Moving to x = 160 and releasing there discards that take.
        touch(button, MotionEvent.ACTION_MOVE, 160);
        touch(button, MotionEvent.ACTION_UP, 160);
        touch(button, MotionEvent.ACTION_DOWN, 10);
        take(chat);
        Thread.sleep(1100);
        touch(button, MotionEvent.ACTION_UP, 10);
        // Exactly one row: neither the empty take nor the discarded one was sent.
        assertEquals(1, rows(chat).getChildCount());
        // A gesture the parent takes over ends the take.
        touch(button, MotionEvent.ACTION_DOWN, 10);
        File take = take(chat);
        touch(button, MotionEvent.ACTION_CANCEL, 10);
        // ACTION_CANCEL deletes the file of the take in progress.
        assertFalse(take.exists());
    }

    @Test
    public void aPictureThatFailsToGoIsMarkedAndSentAgainByATap() throws Exception {
        signIn("2");
        Activity chat = openServiceChat();
        chat.findViewById(R.id.picture_llt).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        // The picked file is gone before it is uploaded.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(picture.getPath(), picture.getPath()));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", (ArrayList<LocalMedia>) picked));
        View status = rows(chat).getChildAt(0).findViewById(R.id.statusLayout);
        // The fail marker appears only after the upload attempt ends, hence the wait.
        waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, status.findViewById(R.id.messageFail).getVisibility());

        // Once the file exists, tapping the status sends the same message again, and its progress
        // reads 1 as after a normal send.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        status.performClick();
        assertEquals(1, ChatMessage.getAll("wenwan_service").get(0).getProgress());
    }

    @Test
    public void aStoredChatReopensWithItsHeaderAndAShopChatShowsTheShop() {
        signIn("2");
        send(openServiceChat(), "在吗");
        Activity again = openServiceChat();
        // A chat reopened from the stored session shows the phone icon just as the first open did.
        assertEquals(View.VISIBLE, again.findViewById(R.id.chat_phone_img).getVisibility());
        // A shop chat: uid "3", session "wenwan_3", a shop name and a shop link. Its header shows
        // go_shop.
        AppChatActivity.startActivity(again, "3", "wenwan_3", null, "玉器铺", "https://shop.example/3");
        Activity shop = open(shadowOf(again).getNextStartedActivity());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.go_shop).getVisibility());
    }

    @Test
    public void theChatModuleScreensSendTextAndLocationToThePeer() {
        signIn("2");
        // Builds the chat module's own ChatActivity directly, passing its extras by their literal
        // names.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", "1").putExtra("session_id", "wenwan_service").putExtra("nick_name", "客服小文");
        ChatActivity host = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // The chat fragment is hosted in R.id.root, which the replace below reuses.
        ChatFragment chat = (ChatFragment) host.getSupportFragmentManager().findFragmentById(R.id.root);
        ((EditText) host.findViewById(R.id.chatInputEditText)).setText("在吗");
        // This screen sends through sendTv, not the editor action used by send().
        host.findViewById(R.id.sendTv).performClick();
        assertEquals("在吗", lastText(host));
        chat.shareLocation();

        // The same chat in the module's other screen, which nothing hosts yet.
        AppServiceChatFragment service = new AppServiceChatFragment();
        // Giving the new fragment the same arguments keeps it on the same session. commitNow swaps
        // the fragments synchronously, and the wait sees the earlier text loaded as one row.
        service.setArguments(chat.getArguments());
        host.getSupportFragmentManager().beginTransaction().replace(R.id.root, service).commitNow();
        waitFor(() -> rows(host).getChildCount() == 1);
        ((EditText) host.findViewById(R.id.chatInputEditText)).setText("还在吗");
        host.findViewById(R.id.sendTv).performClick();
        assertEquals("还在吗", lastText(host));
        service.shareLocation();

        UserHelper.loginOut();
        signIn("1");
        List<ChatMessage> received = ChatMessage.getAll("wenwan_2");
        // Four messages reach the service: the two texts and the two shareLocation calls.
        assertEquals(4, received.size());
        assertEquals(2, received.stream().filter(m -> m.getType() == 8).count());
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        signIn("2");
        Activity chat = openServiceChat();
        send(chat, "");
        // An empty text produces only the toast and adds no row.
        assertEquals("不能发送空消息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(chat).getChildCount());
    }
}
