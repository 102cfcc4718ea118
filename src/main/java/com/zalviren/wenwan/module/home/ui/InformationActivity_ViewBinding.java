// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingTabLayout;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds InformationActivity's share button, bar, tab strip and pager into its fields, and wires
 * only the share button to onViewClicked(View); unbind reverses both.
 */
public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  /**
   * Holds the share view so unbind can detach its listener.
   */
  private View view2131755225;

  /**
   * Convenience form that binds against the window's decor view, so it must run after the activity
   * has set its content view, or the lookups below fail.
   */
  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining three views are field-only and need no cleanup beyond nulling.
    target.barRll = Utils.findRequiredViewAsType(source, R.id.bar_rll, "field 'barRll'", RelativeLayout.class);
    target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'homeTabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // Throws on a repeated call because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareIv = null;
    target.barRll = null;
    target.homeTabLayout = null;
    target.viewpager = null;

    // Detaching the listener drops the view's reference back to the activity, which the anonymous
    // class holds.
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
  }
}
