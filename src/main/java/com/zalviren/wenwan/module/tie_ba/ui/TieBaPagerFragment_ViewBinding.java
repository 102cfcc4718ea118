/*
 * Looks up the fragment's list and refresh-layout views in a given root, assigns them to its
 * fields, and nulls them again on unbind.
 */
package com.zalviren.wenwan.module.tie_ba.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.wenwan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TieBaPagerFragment_ViewBinding implements Unbinder {
  private TieBaPagerFragment target;

  @UiThread
  public TieBaPagerFragment_ViewBinding(TieBaPagerFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the root or the view has
    // another type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.fragment_tie_ba_pager_recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_tie_ba_refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TieBaPagerFragment target = this.target;
    // A second unbind throws, since the first one cleared the target; nulling the views makes the
    // fragment's request callbacks skip their UI work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
  }
}
