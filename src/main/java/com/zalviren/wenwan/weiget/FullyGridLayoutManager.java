package com.zalviren.wenwan.weiget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that, in a wrap_content RecyclerView, lays out and measures all its rows
 * (RecyclerView's auto-measure does the measuring).
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
