/*
 * Declares what a list adapter's delegate must offer: adding data by a length, clearing, stopping,
 * pausing and resuming load-more, and attaching the more, no-more and error views, each given as a
 * View or a resource id with a listener.
 */
package com.zalviren.wenwan.module.home.adapter.easyadapter;

import android.view.View;

public interface EventDelegate {
    void addData(int length);

    void clear();

    void stopLoadMore();

    void pauseLoadMore();

    void resumeLoadMore();

    void setMore(View view, RecyclerArrayAdapter.OnMoreListener listener);

    void setMore(int res, RecyclerArrayAdapter.OnMoreListener listener);

    void setNoMore(View view, RecyclerArrayAdapter.OnNoMoreListener listener);

    void setNoMore(int res, RecyclerArrayAdapter.OnNoMoreListener listener);

    void setErrorMore(View view, RecyclerArrayAdapter.OnErrorListener listener);

    void setErrorMore(int res, RecyclerArrayAdapter.OnErrorListener listener);
}
