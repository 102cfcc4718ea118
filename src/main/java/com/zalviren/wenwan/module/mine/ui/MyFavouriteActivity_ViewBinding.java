/*
 * Wires MyFavouriteActivity's recycler and rootView fields to their views and routes back-icon
 * clicks to the activity's onClick through a DebouncingOnClickListener. unbind undoes this: it
 * clears both fields and detaches the click listener, and it refuses to run a second time.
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

public class MyFavouriteActivity_ViewBinding implements Unbinder {
  private MyFavouriteActivity target;

  /**
   * Keeps the back icon view so unbind can remove its click listener later.
   */
  private View view2131755295;

  @UiThread
  public MyFavouriteActivity_ViewBinding(MyFavouriteActivity target) {
    // Looks the views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavouriteActivity_ViewBinding(final MyFavouriteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.my_favourite_recycler, "field 'recycler'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.my_favourite_root_view, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_favourite_back_icon, "method 'onClick'");
    view2131755295 = view;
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
    MyFavouriteActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.rootView = null;

    view2131755295.setOnClickListener(null);
    view2131755295 = null;
  }
}
