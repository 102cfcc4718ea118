/*
 * Robolectric tests that drive shared UI pieces through a real screen: the list in
 * SupplyCooperateActivity with its RecyclerArrayAdapter, WebViewActivity started from that screen,
 * and DialogUtil's confirm dialog. Each test builds a fresh activity and idles the main looper so
 * posted work runs. The list is laid out by hand at a fixed size so its child views exist to be
 * counted and clicked. Clicks go through performClick on real views, and their effects are checked
 * against recorded lists.
 */
package com.zalviren.wenwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalviren.wenwan.html.ui.WebViewActivity;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.mine.adapter.SupplyCooperateAdapter;
import com.zalviren.wenwan.module.mine.bean.SupplyCooperateItemBean;
import com.zalviren.wenwan.module.mine.ui.SupplyCooperateActivity;
import com.zalviren.wenwan.utils.DialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shared pieces as the screens use them: list adapter, web page and confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class SharedPiecesTest {

    /**
     * setup() takes the activity through create, start and resume, so its views and adapter exist
     * before the test reads them.
     */
    private static SupplyCooperateActivity openList() {
        return Robolectric.buildActivity(SupplyCooperateActivity.class).setup().get();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Idling first lets adapter changes posted to the main looper land before measuring. The
        // fixed 480 by 1600 pixel size gives room for the three rows these tests expect.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void listShowsItsRowsAppendsAPageAndReportsTheTappedRow() {
        RecyclerView list = openList().findViewById(R.id.supply_cooperate_recycler);
        SupplyCooperateAdapter adapter = (SupplyCooperateAdapter) list.getAdapter();
        // The screen starts with one row, and the later counts build on it: adding two items gives
        // three rows.
        assertEquals(1, laidOut(list).getChildCount());

        SupplyCooperateItemBean second = new SupplyCooperateItemBean();
        adapter.addAll(Arrays.asList(new SupplyCooperateItemBean(), second));
        assertEquals(3, laidOut(list).getChildCount());
        assertEquals(3, adapter.getAllData().size());

        List<Integer> tapped = new ArrayList<>();
        // The listener receives the tapped position, and tapped::add records each one.
        adapter.setOnItemClickListener(tapped::add);
        // The third child is the second added item, so position 2 must map back to that same bean.
        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), tapped);
        assertSame(second, adapter.getItem(tapped.get(0)));

        // remove and clear together must empty both the data and the laid-out children.
        adapter.remove(second);
        adapter.clear();
        assertEquals(0, laidOut(list).getChildCount());
    }

    @Test
    public void withAHeaderTheTappedRowIsCountedInTheDataAndTheHeaderIsNoRow() {
        RecyclerView list = openList().findViewById(R.id.supply_cooperate_recycler);
        SupplyCooperateAdapter adapter = (SupplyCooperateAdapter) list.getAdapter();
        // Taken before the header is added, so this is the first data item whatever the header
        // does.
        SupplyCooperateItemBean first = adapter.getItem(0);
        List<View> bound = new ArrayList<>();
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return new TextView(parent.getContext());
            }

            @Override
            public void onBindView(View headerView) {
                bound.add(headerView);
            }
        });
        List<Integer> tapped = new ArrayList<>();
        adapter.setOnItemClickListener(tapped::add);
        // After layout, the header is child 0 and the single data row is child 1, and onBindView
        // received the very view that is shown.
        laidOut(list);
        assertEquals(2, list.getChildCount());
        assertSame(list.getChildAt(0), bound.get(0));

        // Tapping the header reports nothing, while tapping child 1 reports 0: positions count
        // data items only, with the header offset removed.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(0), tapped);
        assertSame(first, adapter.getItem(tapped.get(0)));
    }

    @Test
    public void webPageOpensWithTheTitleAndUrlKeepsLinksInsideAndGoesBackThroughThem() {
        SupplyCooperateActivity caller = openList();
        // Under Robolectric, startActivity only records the intent, so the page is built from that
        // recorded intent next.
        WebViewActivity.startActivity(caller, "我的积分", "http://127.0.0.1/wap/tmpl/member/points.html?key=k");
        Intent started = shadowOf(caller).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals("我的积分", ((TextView) page.findViewById(R.id.web_title_tv)).getText().toString());
        assertEquals("http://127.0.0.1/wap/tmpl/member/points.html?key=k", shadowWeb.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // Returning true means the client handles the link, and the page loads it in the same
        // WebView, which shows up as the new last loaded URL.
        assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/wap/tmpl/order.html"));
        assertEquals("http://127.0.0.1/wap/tmpl/order.html", shadowWeb.getLastLoadedUrl());
        shadowWeb.getWebChromeClient().onReceivedTitle(web, "订单");
        // When a title was passed in, the page's own title does not replace it.
        assertEquals("我的积分", ((TextView) page.findViewById(R.id.web_title_tv)).getText().toString());

        // The engine's history: the first page, then the linked one.
        shadowWeb.pushEntryToHistory("http://127.0.0.1/wap/tmpl/member/points.html?key=k");
        shadowWeb.pushEntryToHistory("http://127.0.0.1/wap/tmpl/order.html");
        // With two history entries, the back button goes back inside the WebView and keeps the
        // activity. Once that step is used up, the next press finishes the activity.
        page.findViewById(R.id.web_back_iv).performClick();
        assertFalse(page.isFinishing());
        assertEquals(1, shadowWeb.getGoBackInvocations());
        page.findViewById(R.id.web_back_iv).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPageWithoutATitleShowsThePagesOwn() {
        SupplyCooperateActivity caller = openList();
        // Only a URL is passed here, so the title view is left for the page's title to fill.
        WebViewActivity.startActivity(caller, "http://127.0.0.1/wap/tmpl/theme.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "主题专区");
        assertEquals("主题专区", ((TextView) page.findViewById(R.id.web_title_tv)).getText().toString());
    }

    @Test
    public void confirmDialogCallsBackOnConfirmAndNotOnCancel() {
        SupplyCooperateActivity screen = openList();
        List<String> calls = new ArrayList<>();
        DialogUtil.OnDialogConfirmListener listener = new DialogUtil.OnDialogConfirmListener() {
            @Override
            public void onCancelClick() {
                calls.add("cancel");
            }

            @Override
            public void onConfirmClick() {
                calls.add("confirm");
            }
        };
        DialogUtil.showDefaultDialog(screen, "提示", "聊天系统断开连接,是否重新链接", listener);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling the looper after each click lets any posted dialog work finish before the call
        // list is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("confirm"), calls);
        assertFalse(dialog.isShowing());

        calls.clear();
        // An empty title still gives a dialog with both buttons, and the negative button reports
        // only cancel.
        DialogUtil.showDefaultDialog(screen, "", "您未支付保证金", listener);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("cancel"), calls);
    }
}
