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
 * Butter Knife binding for the notification screen: the constructor fills target.recycler and
 * wires the back icon to target.onClick, and unbind undoes both.
 */
public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  /**
   * Kept so unbind can take the click listener back off the back icon.
   */
  private View view2131230915;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // The decor view is the root that is searched, so the activity's content view must already be
    // set or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id or it is not a RecyclerView; the quoted text names the member
    // in that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.notification_recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.notification_back_icon, "method 'onClick'");
    view2131230915 = view;
    // The debouncing listener drops a second click that comes before the main thread resets it, so
    // a double tap calls onClick once.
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
    NotificationActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

    view2131230915.setOnClickListener(null);
    view2131230915 = null;
  }
}
