/*
 * Builds a fixed load-more footer for TwinklingRefreshLayout: a centered row of a small spinner
 * and a label, padded 10dp all round, which getView hands to the layout as this same view.
 */
package com.zalviren.wenwan.weiget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * The lists' load-more footer: a spinner and "加载中..." while the next page loads.
 */
public class LoadMoreBottomView extends LinearLayout implements IBottomView {

    public LoadMoreBottomView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10dp truncated to pixels; density 3 gives 30.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText("加载中...");
        // Left padding only, as the gap between spinner and text.
        text.setPadding(pad, 0, 0, 0);
        addView(text);
    }

    @Override
    public View getView() {
        return this;
    }
}
