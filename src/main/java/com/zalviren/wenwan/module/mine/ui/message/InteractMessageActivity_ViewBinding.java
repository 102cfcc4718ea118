// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.mine.ui.message;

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
 * Assigns an InteractMessageActivity's RecyclerView, forwards its back icon's clicks to the
 * activity's onClick, and reverses both in unbind.
 */
public class InteractMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind can detect the cleared state and throw.
   */
  private InteractMessageActivity target;

  /**
   * unbind reaches the back icon only through this field, because the activity has no field for
   * it.
   */
  private View view2131230901;

  @UiThread
  public InteractMessageActivity_ViewBinding(InteractMessageActivity target) {
    // The decor view is searched, so the content view has to be set before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractMessageActivity_ViewBinding(final InteractMessageActivity target, View source) {
    this.target = target;

    View view;
    // Raises IllegalStateException if the id is missing or the view is not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.interact_message_recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.interact_message_back_icon, "method 'onClick'");
    view2131230901 = view;
    // Forwards the tapped view to onClick; the debouncing base filters rapid repeat taps.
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
    InteractMessageActivity target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

    // Removes the listener so the icon no longer holds the activity.
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
  }
}
