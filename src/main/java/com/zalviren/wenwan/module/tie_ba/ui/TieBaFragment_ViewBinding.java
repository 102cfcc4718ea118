// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.tie_ba.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for the posts fragment: it fills the tab layout and the pager and routes
 * the publish image's clicks to target.onClick.
 */
public class TieBaFragment_ViewBinding implements Unbinder {
  private TieBaFragment target;

  private View view2131230968;

  /**
   * There is no window-based constructor, so the caller passes the fragment's inflated root as
   * source; each view must be found under it or the call throws.
   */
  @UiThread
  public TieBaFragment_ViewBinding(final TieBaFragment target, View source) {
    this.target = target;

    View view;
    target.tieBaTabLayout = Utils.findRequiredViewAsType(source, R.id.tie_ba_tab_layout, "field 'tieBaTabLayout'", TabLayout.class);
    target.tieBaViewPager = Utils.findRequiredViewAsType(source, R.id.tie_ba_view_pager, "field 'tieBaViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tie_ba_publish_img, "method 'onClick'");
    view2131230968 = view;
    // Debounced, so rapid repeat taps on publish reach onClick once.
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
    TieBaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a second unbind throws IllegalStateException.
    this.target = null;

    target.tieBaTabLayout = null;
    target.tieBaViewPager = null;

    view2131230968.setOnClickListener(null);
    view2131230968 = null;
  }
}
