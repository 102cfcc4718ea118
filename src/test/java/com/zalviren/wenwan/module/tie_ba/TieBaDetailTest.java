/*
 * Robolectric tests of TieBaDetailActivity and CommentListActivity against AppTest's in-process
 * backend. They cover a post's pictures and like, comments, replies, the full reply list with
 * paging, and failures. The static helpers take care of waiting and layout. row and send idle the
 * main looper first. row lays a list out at 480 px wide so its rows exist. open builds the detail
 * page and waits until the post and a comment are shown. Tests check the screen and then
 * backend.store rows to show a change was saved. backend.shop swaps an endpoint for one that
 * throws Refusal, and the refusal text must reach a toast.
 */
package com.zalviren.wenwan.module.tie_ba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Refusal;

import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.tie_ba.ui.CommentListActivity;
import com.zalviren.wenwan.module.tie_ba.ui.PhotoBrowseActivity;
import com.zalviren.wenwan.module.tie_ba.ui.TieBaDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A post's page: the post, its pictures, like, comments and replies, and all replies of a comment. */
public class TieBaDetailTest extends AppTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out so that its rows exist, and gives the row at the index. */
    static View row(RecyclerView list, int index) {
        // Running posted main-thread work first applies pending adapter updates before the list is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        // AT_MOST lets the list take its content height up to 4000 px, so every row within that
        // height gets a view. A row beyond it would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getChildAt(index);
    }

    /** Types into the page's input and sends it, as the send bar does. */
    static void send(View page, int input, int send, String content) {
        // Pending work from the tap that picked the reply target runs before typing, so the send
        // acts on that target.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(input)).setText(content);
        page.findViewById(send).performClick();
    }

    static void waitForToast(String toast) {
        // The expected text is the receiver of equals, so a null latest toast just fails the check
        // and polling goes on.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns only once the root view is visible and the comment adapter has at least one item. It
     * therefore fits only posts that already have comments.
     */
    static TieBaDetailActivity open(String id) {
        TieBaDetailActivity detail = Robolectric.buildActivity(TieBaDetailActivity.class,
                new Intent().putExtra("tie_ba_id", id)).setup().get();
        waitFor(() -> detail.findViewById(R.id.tie_ba_detail_root_view).getVisibility() == View.VISIBLE
                && ((RecyclerView) detail.findViewById(R.id.tie_ba_detail_comment_recycler)).getAdapter().getItemCount() > 0);
        return detail;
    }

    @Test
    public void aPostShowsWithItsPicturesAndALikeIsKeptAndTakenBack() {
        loginAs("1");
        TieBaDetailActivity detail = open("1");
        View page = detail.getWindow().getDecorView();
        assertEquals("玩家阿木", text(page, R.id.tie_ba_detail_name));
        assertEquals("新入手的海南黄花梨手串，油性很足，大家帮忙看看。", text(page, R.id.tie_ba_detail_content));
        assertEquals("2", text(page, R.id.tie_ba_detail_all_count));
        assertEquals("1", text(page, R.id.tie_ba_detail_like_count));

        ViewPager banner = page.findViewById(R.id.tie_ba_detail_view_pager);
        ((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
        Intent browse = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(Arrays.asList("https://img.wenwan.example/tie_ba/1a.jpg", "https://img.wenwan.example/tie_ba/1b.jpg"),
                browse.getStringArrayListExtra("imgs"));
        assertEquals(1, browse.getIntExtra("index", 0));
        // The browser built from that intent must show both pictures and start on the clicked one.
        ViewPager photos = Robolectric.buildActivity(PhotoBrowseActivity.class, browse).setup().get()
                .findViewById(R.id.hack_view_pager);
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals(1, photos.getCurrentItem());

        // The count starts at 1. The first click takes the like back to 0 and the second restores
        // it to 1.
        page.findViewById(R.id.tie_ba_detail_like_layout).performClick();
        waitFor(() -> "0".equals(text(page, R.id.tie_ba_detail_like_count)));
        page.findViewById(R.id.tie_ba_detail_like_layout).performClick();
        waitFor(() -> "1".equals(text(page, R.id.tie_ba_detail_like_count)));
        // A freshly opened page reads 1 from the backend, so the final like was saved.
        assertEquals("1", open("1").getWindow().getDecorView().<TextView>findViewById(R.id.tie_ba_detail_like_count)
                .getText().toString());
    }

    @Test
    public void aCommentAndAReplyAreSentAndShown() {
        loginAs("2");
        TieBaDetailActivity detail = open("1");
        View page = detail.getWindow().getDecorView();
        page.findViewById(R.id.tie_ba_detail_comment_layout).performClick();
        send(page, R.id.tie_ba_detail_comment_edt, R.id.tie_ba_detail_send, "纹路真漂亮");
        waitForToast("评论成功");
        RecyclerView comments = page.findViewById(R.id.tie_ba_detail_comment_recycler);
        // The post had one comment, so the sent one brings the count to 2. It is listed first.
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("2", text(page, R.id.tie_ba_detail_comment_count));
        assertEquals("纹路真漂亮", text(row(comments, 0), R.id.item_tie_ba_comment_content));

        // Replying to row 0 targets the comment just sent. The reply is shown in its inner list as
        // the nickname, a full-width colon and the text.
        row(comments, 0).findViewById(R.id.item_detail_replay_tv).performClick();
        send(page, R.id.tie_ba_detail_comment_edt, R.id.tie_ba_detail_send, "自己顶一下");
        waitForToast("回复成功");
        RecyclerView replies = row(comments, 0).findViewById(R.id.item_tie_ba_comment_list);
        assertEquals("玩家阿木：自己顶一下", text(row(replies, 0), R.id.item_inner_comment_content));
        assertEquals("自己顶一下", backend.store.find("dynamic_comments", "reply_id", "6").get("content").getAsString());

        // Pending work is run before the second row is reached. That row's like must show 1, and
        // the backend action row with target_type 2 must belong to member 2.
        shadowOf(Looper.getMainLooper()).idle();
        row(comments, 1).findViewById(R.id.item_detail_like_layout).performClick();
        waitFor(() -> "1".equals(text(row(comments, 1), R.id.item_tie_ba_comment_like_count)));
        assertEquals("2", backend.store.find("dynamic_actions", "target_type", "2").get("member_id").getAsString());
        // A fresh page still lists 2 comments, so the comment was stored and not only added to the
        // screen.
        assertEquals(2, open("1").<RecyclerView>findViewById(R.id.tie_ba_detail_comment_recycler).getAdapter().getItemCount());

        // From here on add_comment is refused. The Refusal message must come back as the toast.
        backend.shop("dynamic", "add_comment", call -> {
            throw new Refusal("帖子已关闭");
        });
        page.findViewById(R.id.tie_ba_detail_comment_layout).performClick();
        send(page, R.id.tie_ba_detail_comment_edt, R.id.tie_ba_detail_send, "再顶一下");
        waitForToast("帖子已关闭");
    }

    @Test
    public void allRepliesOfACommentOpenAndOneIsAnswered() {
        loginAs("2");
        TieBaDetailActivity detail = open("1");
        View comment = row(detail.findViewById(R.id.tie_ba_detail_comment_recycler), 0);
        // The first comment shows a link for all 4 of its replies. Tapping it must launch
        // CommentListActivity.
        assertEquals("查看全部4条回复", text(comment, R.id.item_tie_ba_more_comment));
        comment.findViewById(R.id.item_tie_ba_more_comment).performClick();
        Intent all = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), all.getComponent().getClassName());

        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, all).setup().get();
        View page = list.getWindow().getDecorView();
        waitFor(() -> page.findViewById(R.id.comment_list_root_view).getVisibility() == View.VISIBLE);
        assertEquals("油性不错，纹路也清楚。", text(page, R.id.comment_list_content));
        assertEquals("4条评论", text(page, R.id.comment_list_title));
        RecyclerView replies = page.findViewById(R.id.comment_list_recycler);
        assertEquals("多少钱入的？", text(row(replies, 1), R.id.item_tie_ba_comment_content));

        // Replying to the second reply adds one item to that row's inner list, in the same
        // nickname-and-colon form as on the post page.
        row(replies, 1).findViewById(R.id.item_detail_replay_tv).performClick();
        send(page, R.id.comment_list_comment_edt, R.id.comment_list_send, "八百");
        waitForToast("回复成功");
        waitFor(() -> ((RecyclerView) row(replies, 1).findViewById(R.id.item_tie_ba_comment_list)).getAdapter().getItemCount() == 1);
        assertEquals("玩家阿木：八百", text(row(row(replies, 1).findViewById(R.id.item_tie_ba_comment_list), 0),
                R.id.item_inner_comment_content));
    }

    @Test
    public void aDeletedPostOrTheBackendDownStopsTheLoadingAndSaysWhy() throws ReflectiveOperationException {
        loginAs("2");
        // A post id the backend does not have must end in its not-found toast and a dismissed
        // loading dialog.
        Robolectric.buildActivity(TieBaDetailActivity.class, new Intent().putExtra("tie_ba_id", "99")).setup();
        waitForToast("帖子不存在");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With the backend stopped, both screens must still close their loading dialog. The detail
        // page toasts a network error, and the reply list still shows its root view.
        backend.stop();
        Robolectric.buildActivity(TieBaDetailActivity.class, new Intent().putExtra("tie_ba_id", "1")).setup();
        waitForAnswers();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络错误"));

        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class,
                new Intent().putExtra("id", "1").putExtra("time", "1765010000")).setup().get();
        waitForAnswers();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, list.findViewById(R.id.comment_list_root_view).getVisibility());
    }

    @Test
    public void aReplyAfterAnotherPageReloadsTheFirstPageAndARefusedReplySaysWhy() throws ReflectiveOperationException {
        loginAs("2");
        // Seven more replies to comment 1 bring it from 4 to 11. The first page shows 10 of them
        // and loading more adds the eleventh.
        for (int i = 0; i < 7; i++) {
            JsonObject reply = new JsonObject();
            reply.addProperty("dynamic_id", "1");
            reply.addProperty("reply_id", "1");
            reply.addProperty("member_id", "1");
            reply.addProperty("create_time", "1765015000");
            reply.addProperty("content", "回复" + i);
            backend.store.insert("dynamic_comments", "id", reply);
        }
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class,
                new Intent().putExtra("id", "1").putExtra("time", "1765010000")).setup().get();
        View page = list.getWindow().getDecorView();
        RecyclerView replies = page.findViewById(R.id.comment_list_recycler);
        waitFor(() -> replies.getAdapter().getItemCount() == 10);
        ((TwinklingRefreshLayout) page.findViewById(R.id.comment_list_refresh_layout)).startLoadMore();
        waitFor(() -> replies.getAdapter().getItemCount() == 11);

        // After a reply the count drops back from 11 to 10, so the list reloaded its first page
        // instead of keeping both pages.
        row(replies, 1).findViewById(R.id.item_detail_replay_tv).performClick();
        send(page, R.id.comment_list_comment_edt, R.id.comment_list_send, "八百");
        waitForToast("回复成功");
        waitForAnswers();
        assertEquals(10, replies.getAdapter().getItemCount());

        backend.shop("dynamic", "add_comment", call -> {
            throw new Refusal("评论不存在");
        });
        // The refused reply must show the refusal text and leave no loading dialog open.
        send(page, R.id.comment_list_comment_edt, R.id.comment_list_send, "八百");
        waitForToast("评论不存在");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
