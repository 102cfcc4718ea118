/*
 * Robolectric tests for the information centre, its article tabs, the column outline and the
 * teaching room. centre() builds the centre and returns only once its pager adapter exists and
 * every request is answered, so tab() can read a tab's view at once. moreArticles() copies article
 * 1 nine times, giving the first category enough rows for a second page. The failure tests stop
 * the backend through pullUpWhileDown and check that the next pull-up still appends. remadeAndGone
 * detaches a tab so that late answers and delayed footer work reach a view that is gone.
 */
package com.zalviren.wenwan.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zalviren.wenwan.module.home.Views.click;
import static com.zalviren.wenwan.module.home.Views.list;
import static com.zalviren.wenwan.module.home.Views.pullUpWhileDown;
import static com.zalviren.wenwan.module.home.Views.remadeAndGone;
import static com.zalviren.wenwan.module.home.Views.row;
import static com.zalviren.wenwan.module.home.Views.tab;
import static com.zalviren.wenwan.module.home.Views.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.home.ui.InformationActivity;
import com.zalviren.wenwan.module.home.ui.InformationOutlineActivity;
import com.zalviren.wenwan.module.home.ui.TeachingRoomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class InformationTest extends AppTest {

    @Test
    public void informationTabListsItsArticlesAndOpensOneAndAColumn() {
        // Member 2's key reappears in the detail link checked below as "key-2".
        loginAs("2");
        moreArticles();
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The pager gets its adapter only once the category list is answered, so counting pages
        // must wait for it.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("鉴赏知识", pager.getAdapter().getPageTitle(1));
        // Page 3 fills its text from its own request, hence the wait before reading it.
        TextView about = ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView().findViewById(R.id.content_tv);
        waitFor(() -> about.getText().length() > 0);
        assertEquals("云夫子文玩平台简介", about.getText().toString());

        // The manager's first fragment is the first category tab, whose list holds the first 10 of
        // its 12 articles.
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView articles = list(first.getView(), 10);
        // The screen's own refresh asks for page 0 again half a second after it opens: its answer
        // is handled before the member pulls up.
        int[] answers = {0};
        articles.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        HomeTest.later();
        waitFor(() -> answers[0] > 0);
        ((TwinklingRefreshLayout) first.getView().findViewById(R.id.home_refresh_layout)).startLoadMore();
        HomeTest.later();
        // The list is looked up again because the load-more must bring it to exactly 12 rows.
        articles = list(first.getView(), 12);
        assertEquals("秋拍黄花梨成交创新高", text(articles, 0, R.id.content_tv));
        TextView tag = first.getView().findViewById(R.id.tag_cx);
        waitFor(() -> tag.getText().length() > 0);
        // The tag shows its column name one character per line, between two bracket characters.
        assertEquals("︻\n沉\n香\n︼", tag.getText().toString());

        click(row(articles, 0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The detail link carries the member's key and the article id as query parameters.
        assertTrue(page.getStringExtra("url").endsWith("information_detail.html?key=key-2&information_id=1"));

        click(first.getView().findViewById(R.id.cx_iv));
        // The column button's intent carries the column id, its type name and the category id that
        // the outline screen is built from next.
        Intent outline = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationOutlineActivity.class.getName(), outline.getComponent().getClassName());
        assertEquals("1", outline.getStringExtra("column_id"));
        assertEquals("行业资讯", outline.getStringExtra("type"));
        assertEquals("1", outline.getStringExtra("category_id"));

        InformationOutlineActivity columns = Robolectric.buildActivity(InformationOutlineActivity.class, outline).setup().get();
        ViewPager columnPager = columns.findViewById(R.id.viewpager);
        assertEquals(4, columnPager.getAdapter().getCount());
        // The outline opens on the page matching the intent's column_id of 1.
        assertEquals(1, columnPager.getCurrentItem());
        Fragment cx = (Fragment) columnPager.getAdapter().instantiateItem(columnPager, 1);
        assertEquals("沉香市场价格走势", text(list(cx.getView(), 1), 0, R.id.content_tv));
    }

    @Test
    public void teachingRoomShowsItsTitleAndVideos() {
        // No member is signed in; the screen loads its title and its 3 videos by its own requests.
        TeachingRoomActivity activity = Robolectric.buildActivity(TeachingRoomActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.title_tv);
        RecyclerView videos = list(activity.getWindow().getDecorView(), 3);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("文玩课堂", title.getText().toString());
        assertEquals("紫砂壶开壶与养护", text(videos, 1, R.id.content_tv));
    }

    /** The pager of a new information centre, once its requests are answered. */
    private static ViewPager centre() throws ReflectiveOperationException {
        ViewPager pager = Robolectric.buildActivity(InformationActivity.class).setup().get().findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        HomeTest.later();
        waitForAnswers();
        return pager;
    }

    @Test
    public void tabsDropAnswersThatComeAfterTheirViewIsGone() throws ReflectiveOperationException {
        // Article 8 gets a cover pointing at a local address on port 9 before the centre is built.
        backend.store.find("information", "id", "8").addProperty("cover", "http://127.0.0.1:9/about.png");
        ViewPager pager = centre();
        Fragment articles = tab(pager, 0);
        TwinklingRefreshLayout refresh = articles.getView().findViewById(R.id.home_refresh_layout);
        // This first pull-up is answered in full before the second one below.
        refresh.startLoadMore();
        HomeTest.later();
        waitForAnswers();
        // At the end a pull-up closes its footer half a second later, when the view is gone.
        refresh.startLoadMore();
        // idle() runs only tasks already due, not the one posted half a second ahead, so the
        // footer's close is still pending when the tab is detached.
        shadowOf(Looper.getMainLooper()).idle();
        remadeAndGone(articles);
        remadeAndGone(tab(pager, 3));
        // The delayed close and any late answers now run against the detached views of both tabs.
        HomeTest.later();
        waitForAnswers();
        backend.stop();
        remadeAndGone(articles);
        waitForAnswers();
    }

    /** Nine more articles in the first category, twelve in all. */
    private void moreArticles() {
        // deepCopy gives each added article its own object, so editing one copy leaves article 1
        // and the others unchanged.
        for (int i = 0; i < 9; i++) {
            backend.store.table("information").add(backend.store.find("information", "id", "1").deepCopy());
        }
    }

    @Test
    public void aFailedPageOfArticlesIsAskedForAgain() throws ReflectiveOperationException {
        moreArticles();
        View first = tab(centre(), 0).getView();
        list(first, 10);
        TwinklingRefreshLayout refresh = first.findViewById(R.id.home_refresh_layout);
        backend = pullUpWhileDown(backend, refresh);
        // More articles are added on the restarted server; the retried pull-up must bring the list
        // to exactly 12 rows.
        moreArticles();
        refresh.startLoadMore();
        HomeTest.later();
        list(first, 12);
    }

    @Test
    public void aColumnAppendsItsNextPageAndAsksForAFailedOneAgain() throws ReflectiveOperationException {
        moreArticles();
        // A column_id of "0" with category 1 opens the outline on its first column page.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InformationOutlineActivity.class)
                .putExtra("column_id", "0").putExtra("category_id", "1");
        ViewPager pager = Robolectric.buildActivity(InformationOutlineActivity.class, open).setup().get().findViewById(R.id.viewpager);
        View column = tab(pager, 0).getView();
        list(column, 10);
        waitForAnswers();
        // This screen's refresh layout has its own id, unlike the centre's home_refresh_layout.
        TwinklingRefreshLayout refresh = column.findViewById(R.id.twinking_rl);
        backend = pullUpWhileDown(backend, refresh);
        moreArticles();
        refresh.startLoadMore();
        assertEquals("紫砂名家作品走俏", text(list(column, 12), 1, R.id.content_tv));
    }
}
