// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.home.ui;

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
 * Binds the fragment's list and its refresh layout into fields with no click handling, so unbind
 * only has to null two fields.
 */
public class LivingAdvanceFragment_ViewBinding implements Unbinder {
  private LivingAdvanceFragment target;

  /**
   * source is the fragment's root view; both lookups throw if the layout lacks the id or holds
   * another type.
   */
  @UiThread
  public LivingAdvanceFragment_ViewBinding(LivingAdvanceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.twinkingRl = Utils.findRequiredViewAsType(source, R.id.twinking_rl, "field 'twinkingRl'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingAdvanceFragment target = this.target;
    // Repeating unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's list and refresh fields are null.
    target.recyclerView = null;
    target.twinkingRl = null;
  }
}
