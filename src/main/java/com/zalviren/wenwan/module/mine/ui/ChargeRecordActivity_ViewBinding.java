// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the charge-record list into the activity and sends back-icon taps to onClick with the
 * tapped view, so onClick can tell the source by its id.
 */
public class ChargeRecordActivity_ViewBinding implements Unbinder {
  private ChargeRecordActivity target;

  private View view2131230877;

  @UiThread
  public ChargeRecordActivity_ViewBinding(ChargeRecordActivity target) {
    // Searches the whole window from the decor view, which only works once the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeRecordActivity_ViewBinding(final ChargeRecordActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.charge_record_recycler, "field 'recycler'", RecyclerView.class);
    // The back icon has no field on the activity; only view2131230877 keeps it, so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.charge_record_back_icon, "method 'onClick'");
    view2131230877 = view;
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
    ChargeRecordActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

    view2131230877.setOnClickListener(null);
    view2131230877 = null;
  }
}
