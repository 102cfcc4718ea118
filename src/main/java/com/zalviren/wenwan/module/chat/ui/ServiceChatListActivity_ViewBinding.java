// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ServiceChatListActivity's views by id when built and releases them in unbind; the
 * activity's bound fields are valid only between the two.
 */
public class ServiceChatListActivity_ViewBinding implements Unbinder {
  private ServiceChatListActivity target;

  /**
   * Kept so unbind can take the click listener off the back view.
   */
  private View view2131230918;

  @UiThread
  public ServiceChatListActivity_ViewBinding(ServiceChatListActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceChatListActivity_ViewBinding(final ServiceChatListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the id is missing from the
    // layout or the view has another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.empty_msg_rlt = Utils.findRequiredViewAsType(source, R.id.empty_msg_rlt, "field 'empty_msg_rlt'", RelativeLayout.class);
    target.barRll = Utils.findRequiredViewAsType(source, R.id.bar_rll, "field 'barRll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_siv, "method 'onViewClicked'");
    view2131230918 = view;
    // DebouncingOnClickListener ignores a tap that follows another too closely, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceChatListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's hold on the views; after unbind the activity must
    // not use them.
    target.titleTv = null;
    target.recyclerView = null;
    target.empty_msg_rlt = null;
    target.barRll = null;

    view2131230918.setOnClickListener(null);
    view2131230918 = null;
  }
}
