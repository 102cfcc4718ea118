/*
 * Links AuctionClassifyListActivity to its views. It finds the tab layout, title text and view
 * pager under a root view and stores them in the activity's fields. It also makes a click on the
 * back icon call the activity's onViewClicked. The one-argument constructor uses the window's
 * decor view as that root. unbind undoes all of this: it nulls the fields and detaches the click
 * listener. A binding can be cleared once only, and a second unbind throws.
 */
package com.zalviren.wenwan.module.hot.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.wenwan.R;

public class AuctionClassifyListActivity_ViewBinding implements Unbinder {
  private AuctionClassifyListActivity target;

  /**
   * Keeps the back icon so unbind can remove its click listener later.
   */
  private View view7f08012a;

  @UiThread
  public AuctionClassifyListActivity_ViewBinding(AuctionClassifyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionClassifyListActivity_ViewBinding(final AuctionClassifyListActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception when the id is missing or the view has a
    // different type, instead of leaving a field null.
    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.hot_tab_layout, "field 'hotTabLayout'", TabLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.hotViewPager = Utils.findRequiredViewAsType(source, R.id.hot_view_pager, "field 'hotViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view7f08012a = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionClassifyListActivity target = this.target;
    // target is null only after an earlier unbind, so this stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotTabLayout = null;
    target.title_tv = null;
    target.hotViewPager = null;

    view7f08012a.setOnClickListener(null);
    view7f08012a = null;
  }
}
