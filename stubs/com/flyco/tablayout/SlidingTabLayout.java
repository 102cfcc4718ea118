// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), written for this app:
// a row of tabs named by the ViewPager adapter's page titles, with an indicator under the
// selected one; tapping a tab turns the pager, turning the pager selects the tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;
    private int selectColor = 0xFFFFFFFF;
    private int unselectColor = 0xAAFFFFFF;
    private float textSize = 14;
    private float tabPadding;
    private boolean tabSpaceEqual;
    private boolean indicatorWidthEqualTitle;
    private int current;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFFFFFFFF);
        tabPadding = 20 * context.getResources().getDisplayMetrics().density;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTextSelectColor(int color) {
        selectColor = color;
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        unselectColor = color;
        updateTabs();
    }

    public void setIndicatorWidthEqualTitle(boolean equal) {
        indicatorWidthEqualTitle = equal;
        invalidate();
    }

    public void setTextsize(float sp) {
        textSize = sp;
        updateTabs();
    }

    public void setTabSpaceEqual(boolean equal) {
        tabSpaceEqual = equal;
        updateTabs();
    }

    /**
     * The value is used as pixels as it stands, whereas the library's setTabPadding takes dp and
     * converts it.
     */
    public void setTabPadding(float px) {
        tabPadding = px;
        updateTabs();
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        tabs.removeAllViews();
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(vp.getAdapter().getPageTitle(i));
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.addView(tab);
        }
        // Each call adds another page listener and removes none, unlike the library, which removes
        // its own listener from the pager before adding it again.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The indicator moves to the new tab only once a page is selected; unlike the
                // library, it does not follow the pager while it is dragged.
                current = position;
                updateTabs();
                View tab = tabs.getChildAt(position);
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        current = vp.getCurrentItem();
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == current ? selectColor : unselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            tab.setLayoutParams(tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TextView tab = (TextView) tabs.getChildAt(current);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        if (indicatorWidthEqualTitle) {
            float textWidth = tab.getPaint().measureText(tab.getText().toString());
            left += (tab.getWidth() - textWidth) / 2;
            right = left + textWidth;
        }
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }
}
