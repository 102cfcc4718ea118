/*
 * Measures and places children in rows, wrapping to a new row when the next child would pass the
 * inner width. onMeasure and onLayout walk the children in the same order with the same wrap test
 * and spacing, so the measured height matches where the children land. GONE children take no
 * space. Under an UNSPECIFIED width, measuring never wraps, but layout still wraps against the
 * real width.
 */
package com.zalviren.wenwan.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when one does not fit.
 */
public class FlowLayout extends ViewGroup {
    /**
     * 8dp truncated to pixels; at density 2.75 that is 22.
     */
    private final int spacing;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test puts an over-wide child alone on a row instead of leaving an empty
            // row before it.
            if (bounded && x > 0 && x + w > maxWidth) {
                x = 0;
                // The next row starts below the tallest child of the finished row plus the
                // spacing.
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += w + spacing;
            // Drops the trailing spacing: children of 100 and 50 with spacing 20 leave x at 190,
            // so width is 170.
            width = Math.max(width, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // resolveSize keeps the result within an EXACTLY or AT_MOST spec from the parent.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap test as in onMeasure, but always bounded by the width actually given.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
