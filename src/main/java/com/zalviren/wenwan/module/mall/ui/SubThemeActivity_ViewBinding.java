// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.mall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills SubThemeActivity's share icon, title, tab layout and pager fields and sends share-icon
 * taps to onViewClicked; unbind undoes this and works only once.
 */
public class SubThemeActivity_ViewBinding implements Unbinder {
  private SubThemeActivity target;

  private View view2131755225;

  @UiThread
  public SubThemeActivity_ViewBinding(SubThemeActivity target) {
    // Searches from the window's decor view, so it must run after the content view is set; a
    // missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubThemeActivity_ViewBinding(final SubThemeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    view2131755225 = view;
    // The debouncing listener drops a tap that arrives before the previous tap's posted re-enable
    // runs, so quick repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubThemeActivity target = this.target;
    // Because target is nulled first, a second unbind throws here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareIv = null;
    target.titleTv = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Removing the listener stops the share view from holding the activity through the anonymous
    // class.
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
  }
}
