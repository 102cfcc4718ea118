/*
 * Assigns the fragment's RecyclerView from the supplied root view and clears it on unbind; there
 * is only the two-argument constructor, because a fragment provides its own view.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.wenwan.R;

public class LiveVideoListFragment_ViewBinding implements Unbinder {
  private LiveVideoListFragment target;

  @UiThread
  public LiveVideoListFragment_ViewBinding(LiveVideoListFragment target, View source) {
    this.target = target;

    target.liveVideoRecycler = Utils.findRequiredViewAsType(source, R.id.live_video_recycler, "field 'liveVideoRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVideoListFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveVideoRecycler = null;
  }
}
