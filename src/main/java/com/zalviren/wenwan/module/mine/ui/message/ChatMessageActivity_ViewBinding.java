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
 * Assigns a ChatMessageActivity's RecyclerView, sends its back icon's clicks to the activity's
 * onClick, and undoes both in unbind.
 */
public class ChatMessageActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null here makes any further unbind throw.
   */
  private ChatMessageActivity target;

  /**
   * Kept so unbind can reach the back icon, which has no field on the activity.
   */
  private View view2131230897;

  @UiThread
  public ChatMessageActivity_ViewBinding(ChatMessageActivity target) {
    // Works only after the activity's content view is set, because the lookups use the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMessageActivity_ViewBinding(final ChatMessageActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or the view is not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.chat_message_recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.chat_message_back_icon, "method 'onClick'");
    view2131230897 = view;
    // The clicked view goes to onClick; the debouncing base filters repeat clicks in quick
    // succession.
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
    ChatMessageActivity target = this.target;
    // A second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;

    // With the listener detached, the icon holds no link to the activity.
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
  }
}
