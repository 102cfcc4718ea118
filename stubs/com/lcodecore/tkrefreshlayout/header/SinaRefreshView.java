// Stand-in for TwinklingRefreshLayout's SinaRefreshView header (com.lcodecore:tkrefreshlayout),
// written for this app: an arrow and a label (id tv) that tell pull, release and refreshing apart.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalviren.wenwan.R;

public class SinaRefreshView extends LinearLayout {
    private final ImageView arrow;
    private final TextView label;

    public SinaRefreshView(Context context) {
        super(context);
        inflate(context, R.layout.view_sina_header, this);
        arrow = (ImageView) findViewById(R.id.iv_arrow);
        label = (TextView) findViewById(R.id.tv);
        reset();
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    public void onPulling(boolean releaseToRefresh) {
        arrow.setVisibility(VISIBLE);
        arrow.setRotation(releaseToRefresh ? 180 : 0);
        label.setText(releaseToRefresh ? "释放刷新" : "下拉刷新");
    }

    public void onRefreshing() {
        arrow.setVisibility(GONE);
        label.setText("正在刷新...");
    }

    public void reset() {
        onPulling(false);
    }
}
