// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns six views of a MyAccountActivity, attaches click handling to four views that all call
 * its onClick, and clears fields and listeners again in unbind.
 */
public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null and then refuses any later
   * unbind.
   */
  private MyAccountActivity target;

  /**
   * These four references exist so unbind can detach listeners; three of the views, the back icon,
   * the record view and the type-select layout, have no field on the activity.
   */
  private View view2131230926;

  private View view2131230918;

  private View view2131230919;

  private View view2131230923;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Looks views up under the window's decor view, which only holds them once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order; if one id is missing or has the wrong type, an IllegalStateException
    // stops binding and the fields already set stay set.
    target.ivTypeImg = Utils.findRequiredViewAsType(source, R.id.my_account_type_img, "field 'ivTypeImg'", ImageView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.my_account_type_name, "field 'tvTypeName'", TextView.class);
    target.leftMoneyTv = Utils.findRequiredViewAsType(source, R.id.my_account_left_money, "field 'leftMoneyTv'", TextView.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.my_account_grid, "field 'grid'", GridView.class);
    // One lookup supplies both the ensureTv field and the view that receives the listener.
    view = Utils.findRequiredView(source, R.id.my_account_ensure_tv, "field 'ensureTv' and method 'onClick'");
    target.ensureTv = Utils.castView(view, R.id.my_account_ensure_tv, "field 'ensureTv'", TextView.class);
    view2131230926 = view;
    // Every listener here calls the same onClick with the clicked view, so onClick has to
    // distinguish the four views itself; quick repeat clicks are filtered by the debouncing base.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.my_account_root_view, "field 'rootView'", LinearLayout.class);
    // Click-only view with no field on the activity; only the reference stored next keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.my_account_back_icon, "method 'onClick'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_account_record, "method 'onClick'");
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Setting a click listener also makes this layout clickable, so the whole container responds
    // to taps.
    view = Utils.findRequiredView(source, R.id.my_account_type_select_layout, "method 'onClick'");
    view2131230923 = view;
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
    MyAccountActivity target = this.target;
    // A second call throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through a local copy, because the target field itself is already null at
    // this point.
    target.ivTypeImg = null;
    target.tvTypeName = null;
    target.leftMoneyTv = null;
    target.grid = null;
    target.ensureTv = null;
    target.rootView = null;

    // Removing each listener breaks the chain from these views to the activity.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
  }
}
