/*
 * Robolectric test of the search screen's keyword history. The search() helper types a keyword,
 * fires the keyboard's search action and returns the history layout. The test checks that a
 * repeated keyword is kept once and moved to the front, that the history outlives the activity,
 * and that clearing it also clears what a new activity reads.
 */
package com.zalviren.wenwan.module.home;

import static com.zalviren.wenwan.module.home.Views.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.ui.SearchActivity;
import com.zalviren.wenwan.weiget.FlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

    private static FlowLayout search(SearchActivity activity, String keyWord) {
        EditText input = activity.findViewById(R.id.search_et);
        input.setText(keyWord);
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor listener as the keyboard's
        // search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity.findViewById(R.id.history_fl);
    }

    @Test
    public void searchKeywordIsKeptOnceAndCleared() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(activity, "黄花梨");
        search(activity, "紫砂壶");
        FlowLayout history = search(activity, "黄花梨");
        // Three searches with two distinct keywords leave 2 history entries.
        assertEquals(2, history.getChildCount());

        SearchActivity later = Robolectric.buildActivity(SearchActivity.class).setup().get();
        history = later.findViewById(R.id.history_fl);
        // A new activity reads the stored history: the keyword searched again last is first, ahead
        // of the one searched in between.
        assertEquals("黄花梨", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals(2, history.getChildCount());

        click(later.findViewById(R.id.clear_tv));
        assertEquals(0, history.getChildCount());
        assertEquals("清除历史记录成功", ShadowToast.getTextOfLatestToast());
        // A third activity also shows no entries, so the clear reached the stored history and not
        // only this screen.
        history = Robolectric.buildActivity(SearchActivity.class).setup().get().findViewById(R.id.history_fl);
        assertEquals(0, history.getChildCount());

        // On this screen share_iv finishes the activity.
        click(later.findViewById(R.id.share_iv));
        assertTrue(later.isFinishing());
    }
}
