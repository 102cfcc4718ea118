// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.hot.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Points the fragment's recyclerview and refreshLayout fields at views in its inflated layout, and
 * nulls them again in unbind.
 */
public class AuctionClassifyListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a second unbind is caught.
   */
  private AuctionClassifyListFragment target;

  /**
   * Runs on the UI thread with the inflated root as source. Each lookup throws
   * IllegalStateException if its id is absent or the view has another type.
   */
  @UiThread
  public AuctionClassifyListFragment_ViewBinding(AuctionClassifyListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionClassifyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
