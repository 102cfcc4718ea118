package com.zalviren.wenwan.weiget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list that leaves scrolling to the ScrollView around it.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
