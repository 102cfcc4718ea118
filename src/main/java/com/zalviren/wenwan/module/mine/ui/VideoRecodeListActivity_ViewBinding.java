/*
 * Connects VideoRecodeListActivity's annotated fields and click handler to real views. The
 * constructor looks up required views by id under `source` (the window's decor view by default),
 * assigns the recycler and refresh layout, and wraps the back icon's click in a
 * DebouncingOnClickListener that forwards to `target.onClick`. `unbind` clears those fields and
 * the listener; a second call throws.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.wenwan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class VideoRecodeListActivity_ViewBinding implements Unbinder {
  private VideoRecodeListActivity target;

  /**
   * Keeps the back-icon view so that `unbind` can remove its click listener.
   */
  private View view7f090682;

  @UiThread
  public VideoRecodeListActivity_ViewBinding(VideoRecodeListActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRecodeListActivity_ViewBinding(final VideoRecodeListActivity target, View source) {
    this.target = target;

    target.liveVideoRecycler = Utils.findRequiredViewAsType(source, R.id.live_video_recycler, "field 'liveVideoRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.live_video_twink_refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.video_list_back_icon, "method 'onClick'");
    view7f090682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecodeListActivity target = this.target;
    // A null target means `unbind` has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveVideoRecycler = null;
    target.refreshLayout = null;

    view7f090682.setOnClickListener(null);
    view7f090682 = null;
  }
}
