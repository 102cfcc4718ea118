// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.hot.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AuctionTrailerTitleActivity's back button, list and refresh layout, and routes clicks on
 * the back button to its no-argument onViewClicked.
 */
public class AuctionTrailerTitleActivity_ViewBinding implements Unbinder {
  private AuctionTrailerTitleActivity target;

  /**
   * Keeps the back view so unbind can remove its listener.
   */
  private View view2131230877;

  @UiThread
  public AuctionTrailerTitleActivity_ViewBinding(AuctionTrailerTitleActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionTrailerTitleActivity_ViewBinding(final AuctionTrailerTitleActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the backIv field and the listener; it throws if back_iv is missing or
    // is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, since back_iv is the only clickable view bound here.
        target.onViewClicked();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionTrailerTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind hits the check above and throws.
    this.target = null;

    target.backIv = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Detaching the listener ends its capture of the activity through the final target.
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
  }
}
