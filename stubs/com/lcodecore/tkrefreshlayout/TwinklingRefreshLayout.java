// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout), written for this app.
// It wraps one scrolling view: pulled down at its top it shows the header and calls onRefresh,
// pulled up at its end it shows the bottom view and calls onLoadMore; finishRefreshing and
// finishLoadmore hide them again.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

public class TwinklingRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final int triggerDistance;
    private SinaRefreshView header;
    private IBottomView bottom;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Only a SinaRefreshView is taken, whereas the library's setHeaderView accepts any
     * IHeaderView.
     */
    public void setHeaderView(SinaRefreshView headerView) {
        if (header != null) {
            removeView(header);
        }
        header = headerView;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottom != null) {
            removeView(bottom.getView());
        }
        bottom = bottomView;
        bottom.getView().setVisibility(loading ? VISIBLE : GONE);
        addView(bottom.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** Shows the header and calls onRefresh from the message queue, after the caller is done. */
    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
            header.onRefreshing();
        }
        post(() -> {
            if (listener != null) {
                listener.onRefresh(this);
            }
        });
    }

    public void startLoadMore() {
        if (loading || !enableLoadmore) {
            return;
        }
        loading = true;
        if (bottom != null) {
            bottom.getView().setVisibility(VISIBLE);
        }
        post(() -> {
            if (listener != null) {
                listener.onLoadMore(this);
            }
        });
    }

    /**
     * The header is hidden at once, where the library animates it back.
     */
    public void finishRefreshing() {
        refreshing = false;
        if (header != null) {
            header.reset();
            header.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        loading = false;
        if (bottom != null) {
            bottom.getView().setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return pullDown(ev.getY() - downY) || pullUp(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (header != null && pullDown(dy)) {
                    // The header is only made visible and the content stays where it is; the
                    // library moves the header and content with the pull distance.
                    header.setVisibility(VISIBLE);
                    header.onPulling(dy >= triggerDistance);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pullDown(dy) && dy >= triggerDistance) {
                    startRefresh();
                } else if (pullUp(dy) && -dy >= triggerDistance) {
                    startLoadMore();
                } else if (!refreshing) {
                    finishRefreshing();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    finishRefreshing();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean pullDown(float dy) {
        return dy > touchSlop && !refreshing && !content().canScrollVertically(-1);
    }

    private boolean pullUp(float dy) {
        return -dy > touchSlop && enableLoadmore && !loading && !content().canScrollVertically(1);
    }

    /** The wrapped list: the child that is neither the header nor the bottom view. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && (bottom == null || child != bottom.getView())) {
                return child;
            }
        }
        return this;
    }
}
