/*
 * Wires MyFocusActivity's recycler and rootView fields to their views and sends back-icon clicks
 * to the activity's onClick through a DebouncingOnClickListener. unbind clears both fields and the
 * listener, and it throws if it is called again.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.wenwan.R;

public class MyFocusActivity_ViewBinding implements Unbinder {
  private MyFocusActivity target;

  /**
   * Keeps the back icon view so unbind can detach its click listener.
   */
  private View view2131755298;

  @UiThread
  public MyFocusActivity_ViewBinding(MyFocusActivity target) {
    // Finds the views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFocusActivity_ViewBinding(final MyFocusActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is absent or the view is not of the requested type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.my_focus_recycler, "field 'recycler'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.my_focus_root_view, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_focus_back_icon, "method 'onClick'");
    view2131755298 = view;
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
    MyFocusActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.rootView = null;

    view2131755298.setOnClickListener(null);
    view2131755298 = null;
  }
}
