/*
 * Connects HomeRecommendActivity's view fields and its back-button click handler to the views of a
 * layout, and releases them again. The constructor looks each view up by id in the source view and
 * fails if one is missing or has the wrong type. unbind nulls the fields and removes the click
 * listener.
 */
package com.zalviren.wenwan.module.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.wenwan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HomeRecommendActivity_ViewBinding implements Unbinder {
  private HomeRecommendActivity target;

  private View view2131755143;

  @UiThread
  public HomeRecommendActivity_ViewBinding(HomeRecommendActivity target) {
    // Without an explicit root view, the ids are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeRecommendActivity_ViewBinding(final HomeRecommendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    // The back view is kept so that unbind can remove its listener later.
    view2131755143 = view;
    // The debouncing listener forwards a click to onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.twinkling = Utils.findRequiredViewAsType(source, R.id.twinkling, "field 'twinkling'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.recyclerView = null;
    target.twinkling = null;

    view2131755143.setOnClickListener(null);
    view2131755143 = null;
  }
}
