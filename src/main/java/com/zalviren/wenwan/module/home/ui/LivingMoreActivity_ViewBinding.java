// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LivingMoreActivity's back and ring icons, both routed to onViewClicked(View), plus its tab
 * strip and pager; unbind clears the fields and the listeners.
 */
public class LivingMoreActivity_ViewBinding implements Unbinder {
  private LivingMoreActivity target;

  /**
   * Back view, kept for listener removal in unbind.
   */
  private View view2131755573;

  /**
   * Ring view, kept for the same reason.
   */
  private View view2131755582;

  /**
   * Binds against the decor view, so setContentView must already have run.
   */
  @UiThread
  public LivingMoreActivity_ViewBinding(LivingMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivingMoreActivity_ViewBinding(final LivingMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131755573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both icons share this handler, which receives the tapped view and must branch on it to
        // tell back from ring.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ring_iv, "field 'ringIv' and method 'onViewClicked'");
    target.ringIv = Utils.castView(view, R.id.ring_iv, "field 'ringIv'", ImageView.class);
    view2131755582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab layout and pager are field-only bindings.
    target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'homeTabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingMoreActivity target = this.target;
    // Throws if unbind already ran, which keeps the cleanup below from running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.ringIv = null;
    target.homeTabLayout = null;
    target.viewpager = null;

    // Listeners are removed after the fields are nulled; the kept View fields make this possible
    // without the target's fields.
    view2131755573.setOnClickListener(null);
    view2131755573 = null;
    view2131755582.setOnClickListener(null);
    view2131755582 = null;
  }
}
