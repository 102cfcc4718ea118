// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.mine.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns four count text views on a MessageActivity, attaches click handling to six views that
 * all call its onClick, and clears both again in unbind.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value makes any later unbind throw.
   */
  private MessageActivity target;

  /**
   * None of these six clickable views has a field on the activity, so these references are the
   * only way unbind can detach their listeners.
   */
  private View view2131755673;

  private View view2131755674;

  private View view2131755675;

  private View view2131755677;

  private View view2131755679;

  private View view2131755681;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The search root is the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // The four count views are display-only; each lookup throws IllegalStateException if its id is
    // missing or the view is not a TextView, leaving any fields already set in place.
    target.chatCountTv = Utils.findRequiredViewAsType(source, R.id.chat_count_tv, "field 'chatCountTv'", TextView.class);
    target.notificationCountTv = Utils.findRequiredViewAsType(source, R.id.notification_count_tv, "field 'notificationCountTv'", TextView.class);
    target.exchangeCountTv = Utils.findRequiredViewAsType(source, R.id.exchange_count_tv, "field 'exchangeCountTv'", TextView.class);
    target.customServiceCountTv = Utils.findRequiredViewAsType(source, R.id.custom_service_count_tv, "field 'customServiceCountTv'", TextView.class);
    // Plain View lookup with no type check; the view only receives a listener.
    view = Utils.findRequiredView(source, R.id.message_back_icon, "method 'onClick'");
    view2131755673 = view;
    // All six listeners forward to one onClick, which must branch on the view it gets; the
    // debouncing base filters quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Attaching a listener makes this container clickable, and the same holds for the other three
    // layouts below.
    view = Utils.findRequiredView(source, R.id.interact_message_layout, "method 'onClick'");
    view2131755674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_message_layout, "method 'onClick'");
    view2131755675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_layout, "method 'onClick'");
    view2131755677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_message_layout, "method 'onClick'");
    view2131755679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_service_message_layout, "method 'onClick'");
    view2131755681 = view;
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
    MessageActivity target = this.target;
    // The second call fails here, as the first has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four count fields exist on the activity, so only these are cleared.
    target.chatCountTv = null;
    target.notificationCountTv = null;
    target.exchangeCountTv = null;
    target.customServiceCountTv = null;

    // Listeners are removed from all six views, and the stored references are dropped.
    view2131755673.setOnClickListener(null);
    view2131755673 = null;
    view2131755674.setOnClickListener(null);
    view2131755674 = null;
    view2131755675.setOnClickListener(null);
    view2131755675 = null;
    view2131755677.setOnClickListener(null);
    view2131755677 = null;
    view2131755679.setOnClickListener(null);
    view2131755679 = null;
    view2131755681.setOnClickListener(null);
    view2131755681 = null;
  }
}
