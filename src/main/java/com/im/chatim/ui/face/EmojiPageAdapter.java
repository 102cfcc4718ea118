/*
 * A ViewPager adapter for the emoji panel. Its emoji are consecutive code points from 0x1f600, 80
 * in total, 20 per page. Each page builds a fresh seven-column GridView of its codes plus a delete
 * key. Any tap passes the tapped code, or "delete_back", to the listener. EmojiFactory turns the
 * hex codes into characters.
 */
package com.im.chatim.ui.face;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel: pages of 20 emoji and a delete key ("delete_back") in a 7-column grid.
 */
public class EmojiPageAdapter extends PagerAdapter {
    private static final int FIRST = 0x1f600;
    private static final int COUNT = 80;
    private static final int PER_PAGE = 20;
    private final Context context;
    private final EmojiClickListener listener;
    private int verticalSpacing;

    public interface EmojiClickListener {
        void onEmojiClick(String emojiCode);
    }

    public EmojiPageAdapter(Context context, EmojiClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public int getCount() {
        // 80 / 20 gives four pages; emoji past a full page would be left out.
        return COUNT / PER_PAGE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final List<String> codes = new ArrayList<>();
        for (int i = 0; i < PER_PAGE; i++) {
            // Page p holds 0x1f600 + 20·p through + 20·p + 19; for example, page 1 starts at
            // 0x1f614. toHexString gives lowercase hex without a prefix, the form EmojiFactory
            // parses with radix 16.
            codes.add(Integer.toHexString(FIRST + position * PER_PAGE + i));
        }
        // Twenty emoji and the delete key make 21 cells, three full rows of seven.
        codes.add("delete_back");
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        // The spacing is read when a page is built, so setVerticalSpacing affects only pages
        // created after it is called.
        grid.setVerticalSpacing(verticalSpacing);
        grid.setAdapter(new ArrayAdapter<String>(context, 0, codes) {
            @Override
            public View getView(int index, View convertView, ViewGroup parent) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(24);
                String code = codes.get(index);
                // The delete key shows a text label instead of an emoji, but the listener still
                // receives "delete_back".
                cell.setText("delete_back".equals(code) ? "删除" : EmojiFactory.codePointToString(code));
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, index, id) -> listener.onEmojiClick(codes.get(index)));
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
