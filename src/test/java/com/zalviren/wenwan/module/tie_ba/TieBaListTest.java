package com.zalviren.wenwan.module.tie_ba;

import static com.zalviren.wenwan.module.tie_ba.TieBaDetailTest.row;
import static com.zalviren.wenwan.module.tie_ba.TieBaDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import backend.BackendServer;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.main.ui.MainActivity;
import com.zalviren.wenwan.module.mine.ui.LoginActivity;
import com.zalviren.wenwan.module.tie_ba.ui.MyPublishActivity;
import com.zalviren.wenwan.module.tie_ba.ui.TieBaDetailActivity;
import com.zalviren.wenwan.module.tie_ba.ui.TieBaFragment;
import com.zalviren.wenwan.module.tie_ba.ui.TieBaPublishActivity;
import com.zalviren.wenwan.net.Apis;
import com.zjw.base.config.BasicConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/** The forum tab: a page of posts per category, a row's like, head and body, and a member's posts. */
public class TieBaListTest extends AppTest {

    /** The main screen with the forum tab chosen, once its categories have come. */
    static MainActivity openForum() {
        // `setup()` runs the activity through create, start and resume, so the tab bar exists
        // before it is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.main_tab_bar)).getChildAt(3).performClick();
        // The tab layout is null until the forum tab's view exists, so it is checked before
        // `getTabCount`. The wait ends only once at least one category tab has been added.
        waitFor(() -> main.findViewById(R.id.tie_ba_tab_layout) != null
                && ((TabLayout) main.findViewById(R.id.tie_ba_tab_layout)).getTabCount() > 0);
        return main;
    }

    /** The list of the category's page, once it shows posts. */
    static RecyclerView page(MainActivity main, String categoryId) {
        // The lambda can only capture effectively final locals, so it writes its result into this
        // one-slot array, which is read after the wait.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            // Pages are child fragments of TieBaFragment. A page is matched on its `category_id`
            // argument, and one whose view is not yet created is skipped until a later poll.
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                if (tab instanceof TieBaFragment) {
                    for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                        if (categoryId.equals(page.getArguments().getString("category_id")) && page.getView() != null) {
                            list[0] = page.getView().findViewById(R.id.fragment_tie_ba_pager_recycler);
                        }
                    }
                }
            }
            // The wait also needs a non-empty adapter, so callers get the list only after its
            // first load has answered.
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    /**
     * `category` is the tab position, not the category id: in these tests position 1 holds id "2",
     * position 3 holds id "4" and position 2 holds id "3".
     */
    static void choose(MainActivity main, int category) {
        ((TabLayout) main.findViewById(R.id.tie_ba_tab_layout)).getTabAt(category).select();
    }

    /** Eleven text posts of member 1 in the jade category, "翡翠0" the oldest. */
    void addJadePosts() {
        // There are eleven posts, one more than the ten that a first page shows in the test below,
        // so a load-more has exactly one row left to fetch. `create_time` grows with `i`, so
        // "翡翠10" is the newest.
        for (int i = 0; i < 11; i++) {
            JsonObject post = new JsonObject();
            post.addProperty("uid", "1");
            post.addProperty("category_id", "4");
            post.addProperty("create_time", String.valueOf(1765400000 + i));
            post.addProperty("description", "翡翠" + i);
            post.addProperty("video", "");
            post.addProperty("video_pic", "");
            backend.store.insert("dynamics", "id", post);
        }
    }

    @Test
    public void eachCategoryListsItsPostsNewestFirstAndLoadsMorePages() {
        // The posts are stored before the forum opens, so the first load of the jade page already
        // sees them.
        addJadePosts();
        MainActivity main = openForum();
        TabLayout tabs = main.findViewById(R.id.tie_ba_tab_layout);
        assertEquals("海黄", tabs.getTabAt(0).getText().toString());
        assertEquals("翡翠", tabs.getTabAt(3).getText().toString());
        // Category "1" (tab "海黄") holds two rows without anything added here. Row 1 is a picture
        // post with one like and one comment.
        RecyclerView haiHuang = page(main, "1");
        assertEquals(2, haiHuang.getAdapter().getItemCount());
        assertEquals("客服小文", text(row(haiHuang, 0), R.id.item_tie_ba_name));
        View first = row(haiHuang, 1);
        assertEquals("新入手的海南黄花梨手串，油性很足，大家帮忙看看。", text(first, R.id.item_tie_ba_content));
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_tie_ba_photo_grid).getVisibility());
        assertEquals("1", text(first, R.id.item_tie_ba_like_count));
        assertEquals("1", text(first, R.id.item_tie_ba_comment_count));

        choose(main, 1);
        // The first row of category "2" is a video post, so its video layout is shown.
        assertEquals(View.VISIBLE, row(page(main, "2"), 0).findViewById(R.id.item_tie_ba_video_layout).getVisibility());
        choose(main, 3);
        RecyclerView jade = page(main, "4");
        // Only ten of the eleven jade posts arrive, newest first, which is why row 0 is "翡翠10".
        assertEquals(10, jade.getAdapter().getItemCount());
        assertEquals("翡翠10", text(row(jade, 0), R.id.item_tie_ba_content));
        ((TwinklingRefreshLayout) jade.getParent()).startLoadMore();
        waitFor(() -> jade.getAdapter().getItemCount() == 11);
        assertEquals("翡翠0", text(row(jade, 10), R.id.item_tie_ba_content));
    }

    @Test
    public void aFailedLoadShowsTheListAndTheNextLoadMoreAsksForTheSamePage() throws ReflectiveOperationException {
        addJadePosts();
        MainActivity main = openForum();
        choose(main, 3);
        RecyclerView jade = page(main, "4");
        // Member 1's own posts fill a first page of ten (eleven jade posts plus posts already
        // stored).
        MyPublishActivity mine = Robolectric.buildActivity(MyPublishActivity.class, new Intent().putExtra("uid", "1")).setup().get();
        RecyclerView minePosts = mine.findViewById(R.id.my_publish_publish_recycler);
        waitFor(() -> minePosts.getAdapter().getItemCount() == 10);

        // From here on, every request fails.
        backend.stop();
        // This screen is opened while the backend is down, so its first load fails. It must still
        // end with its root view shown and no dialog left open.
        MyPublishActivity down = Robolectric.buildActivity(MyPublishActivity.class, new Intent().putExtra("uid", "1")).setup().get();
        ((TwinklingRefreshLayout) jade.getParent()).startLoadMore();
        ((TwinklingRefreshLayout) minePosts.getParent()).startLoadMore();
        // Advances the main looper clock by 500 ms, so delayed tasks posted by the refresh layouts
        // run before the answers are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitForAnswers();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, down.findViewById(R.id.my_publish_root_view).getVisibility());
        // Both failed requests report through a toast starting with "网络错误".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络错误"));

        // The new server may listen on another port, so the base URL is set again. Its store gets
        // the jade posts anew.
        backend = BackendServer.start();
        BasicConfig.INSTANCE.setBaseUrl(backend.baseUrl());
        addJadePosts();
        ((TwinklingRefreshLayout) jade.getParent()).startLoadMore();
        ((TwinklingRefreshLayout) minePosts.getParent()).startLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The jade list reaches 11 and the member list reaches 13 only if page two is asked again.
        // Page two then appends "翡翠0" to the ten jade rows and three rows to the member's ten. Had
        // the failed load moved on to page three, neither list would grow.
        waitFor(() -> jade.getAdapter().getItemCount() == 11 && minePosts.getAdapter().getItemCount() == 13);
        assertEquals("翡翠0", text(row(jade, 10), R.id.item_tie_ba_content));
    }

    @Test
    public void leavingBeforeTheCategoriesComeKeepsTheAppUp() throws ReflectiveOperationException {
        // The latch holds the category answer until the fragment's host has been destroyed, so the
        // answer arrives too late.
        CountDownLatch left = new CountDownLatch(1);
        // Replaces the handler for dynamic/category_list. It blocks on the latch, then answers the
        // stored categories.
        backend.shop("dynamic", "category_list", call -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return backend.store.table("dynamic_categories");
        });
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // `commitNow` creates the fragment and its view at once, so its category request is
        // already sent before the host is taken down.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TieBaFragment()).commitNow();
        // Pause, stop and destroy run in lifecycle order. Only after that is the answer released,
        // and the test passes if delivering it throws nothing.
        host.pause().stop().destroy();
        left.countDown();
        waitForAnswers();
    }

    @Test
    public void aRowIsLikedAndItsHeadOpensThePostersPostsAndItsBodyThePost() {
        // Logged in as member 2, whose like is the second like on the post.
        loginAs("2");
        MainActivity main = openForum();
        RecyclerView list = page(main, "1");
        // Row 1 starts with one like. The click makes it "2", and the store then has two like
        // actions of type "2".
        row(list, 1).findViewById(R.id.item_tie_ba_like_layout).performClick();
        waitFor(() -> "2".equals(text(row(list, 1), R.id.item_tie_ba_like_count)));
        assertEquals(2, backend.store.where("dynamic_actions", "type", "2").size());
        // Drains the main looper so the like's answer has been handled before the share click.
        shadowOf(Looper.getMainLooper()).idle();
        row(list, 1).findViewById(R.id.item_tie_ba_share_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.we_chat_share_layout).performClick();
        // The WeChat entry of the share dialog shares the post's link, `Apis.shareUrl` plus post
        // id "1", together with the post's picture.
        Platform.ShareParams shared = ShareSDK.getPlatform(Wechat.NAME).getLastShare();
        assertEquals(Apis.shareUrl + "1", shared.get("url"));
        assertEquals("https://img.wenwan.example/tie_ba/1a.jpg", shared.get("imageUrl"));

        shadowOf(Looper.getMainLooper()).idle();
        row(list, 1).findViewById(R.id.item_tie_ba_head_img).performClick();
        // Robolectric records a started activity without launching it, so the captured intent is
        // used to build the poster's list by hand.
        Intent posts = shadowOf(main).getNextStartedActivity();
        assertEquals(MyPublishActivity.class.getName(), posts.getComponent().getClassName());
        MyPublishActivity mine = Robolectric.buildActivity(MyPublishActivity.class, posts).setup().get();
        RecyclerView minePosts = mine.findViewById(R.id.my_publish_publish_recycler);
        // The poster has two posts. The newest, a video post, comes first.
        waitFor(() -> minePosts.getAdapter().getItemCount() == 2);
        assertEquals("试香小视频，奇楠的凉意很明显。", text(row(minePosts, 0), R.id.item_tie_ba_content));
        // Row 1 of the poster's list is post "1", so its click opens the detail screen with that
        // id.
        row(minePosts, 1).performClick();
        assertEquals("1", shadowOf(mine).getNextStartedActivity().getStringExtra("tie_ba_id"));
        mine.findViewById(R.id.my_publish_publish_img).performClick();
        assertEquals(TieBaPublishActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        // A click on the row body in the forum list opens TieBaDetailActivity for post "1".
        row(list, 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TieBaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("tie_ba_id"));
    }

    @Test
    public void withoutATokenARowAndPublishingOpenTheLogin() {
        MainActivity main = openForum();
        row(page(main, "1"), 0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tie_ba_publish_img).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
