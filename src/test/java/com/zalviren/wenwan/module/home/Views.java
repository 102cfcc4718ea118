package com.zalviren.wenwan.module.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;

import java.net.URI;

/**
 * What the home and mall tests do on screen: wait for a list's rows, read a row, tap, leave a tab,
 * pull up while the backend is down.
 */
public final class Views {
    private Views() {
    }

    /** The page's list once it holds the rows, laid out so that its rows can be tapped. */
    public static RecyclerView list(View page, int id, int rows) {
        RecyclerView list = page.findViewById(id);
        AppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    public static RecyclerView list(View page, int rows) {
        return list(page, R.id.recyclerView, rows);
    }

    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the page's list whose view textId shows the text, once shown (other areas' rows may be listed too). */
    public static View row(View page, int id, int textId, String text) {
        RecyclerView list = page.findViewById(id);
        View[] found = new View[1];
        AppTest.waitFor(() -> {
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(textId);
                found[0] = view != null && text.equals(view.getText().toString()) ? list.getChildAt(i) : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A tap; ButterKnife takes the next one only once the main looper has run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pager's tab at the position, the pager's own transaction done at once. */
    public static Fragment tab(ViewPager pager, int position) {
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        return tab;
    }

    /** The tab's view is made again, sends its requests, and is gone before they are answered. */
    public static void remadeAndGone(Fragment tab) {
        FragmentManager fragments = tab.getFragmentManager();
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();
        fragments.beginTransaction().detach(tab).commitNow();
    }

    /** A pull-up that fails as the backend is down; gives the backend started again on its port. */
    public static BackendServer pullUpWhileDown(BackendServer backend, TwinklingRefreshLayout refresh) throws ReflectiveOperationException {
        int port = URI.create(backend.baseUrl()).getPort();
        backend.stop();
        refresh.startLoadMore();
        HomeTest.later();
        AppTest.waitForAnswers();
        return BackendServer.start(port);
    }
}
