/*
 * Connects LivingBackUpFragment's annotated fields to views in the inflated layout and routes
 * clicks on the four tile images to onViewClicked. The constructor looks up each view by id,
 * checks its type, writes it into the fragment's field and keeps the four clickable views in its
 * own fields. unbind later nulls the fragment's fields and detaches the listeners, which is why
 * the fragment's callbacks find null views after onDestroyView. The fragment obtains this object
 * through ButterKnife.bind and releases it through the returned Unbinder.
 */
package com.zalviren.wenwan.module.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.wenwan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class LivingBackUpFragment_ViewBinding implements Unbinder {
  private LivingBackUpFragment target;

  /**
   * Each of these four fields holds one clickable tile, so unbind can still remove its listener
   * after the fragment's fields are cleared.
   */
  private View view2131755498;

  private View view2131755500;

  private View view2131755502;

  private View view2131755504;

  @UiThread
  public LivingBackUpFragment_ViewBinding(final LivingBackUpFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The lookup and the type check are split so that the same view can be both stored in the
    // fragment and given a listener.
    View view = Utils.findRequiredView(source, R.id.hh_iv, "field 'hhIv' and method 'onViewClicked'");
    target.hhIv = Utils.castView(view, R.id.hh_iv, "field 'hhIv'", ImageView.class);
    view2131755498 = view;
    // The debouncing listener ignores clicks that follow one another before the UI thread has
    // moved on, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagHh = Utils.findRequiredViewAsType(source, R.id.tag_hh, "field 'tagHh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cx_iv, "field 'cxIv' and method 'onViewClicked'");
    target.cxIv = Utils.castView(view, R.id.cx_iv, "field 'cxIv'", ImageView.class);
    view2131755500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagCx = Utils.findRequiredViewAsType(source, R.id.tag_cx, "field 'tagCx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zs_iv, "field 'zsIv' and method 'onViewClicked'");
    target.zsIv = Utils.castView(view, R.id.zs_iv, "field 'zsIv'", ImageView.class);
    view2131755502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagZs = Utils.findRequiredViewAsType(source, R.id.tag_zs, "field 'tagZs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fc_iv, "field 'fcIv' and method 'onViewClicked'");
    target.fcIv = Utils.castView(view, R.id.fc_iv, "field 'fcIv'", ImageView.class);
    view2131755504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagFc = Utils.findRequiredViewAsType(source, R.id.tag_fc, "field 'tagFc'", TextView.class);
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'homeRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingBackUpFragment target = this.target;
    // Guards against a second unbind: target is nulled on the first call, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's callbacks test these nulled fields to learn that the view is gone.
    target.recyclerView = null;
    target.hhIv = null;
    target.tagHh = null;
    target.cxIv = null;
    target.tagCx = null;
    target.zsIv = null;
    target.tagZs = null;
    target.fcIv = null;
    target.tagFc = null;
    target.homeRefreshLayout = null;

    // Removing the listeners stops the tile views from holding the fragment through the anonymous
    // listeners.
    view2131755498.setOnClickListener(null);
    view2131755498 = null;
    view2131755500.setOnClickListener(null);
    view2131755500 = null;
    view2131755502.setOnClickListener(null);
    view2131755502 = null;
    view2131755504.setOnClickListener(null);
    view2131755504 = null;
  }
}
