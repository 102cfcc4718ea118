// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills a ModifyNickNameActivity's nickname field and next button from a view tree, routes the
 * next button and the back icon to its onClick, and takes all of that back in unbind; each
 * instance supports one bind and one unbind.
 */
public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses a null here to reject a second call.
   */
  private ModifyNickNameActivity target;

  private View view2131230909;

  /**
   * The activity keeps no field for the back icon, so this reference is the only way unbind can
   * reach it to detach its listener.
   */
  private View view2131230907;

  /**
   * Searches from the window's decor view, so the activity must have set its content view first;
   * otherwise the required lookups below throw.
   */
  @UiThread
  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field if the id is absent or the view is not
    // an EditText.
    target.nickNameEdt = Utils.findRequiredViewAsType(source, R.id.modify_name_nick_name_edt, "field 'nickNameEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_name_next, "field 'modifyNameNext' and method 'onClick'");
    target.modifyNameNext = Utils.castView(view, R.id.modify_name_next, "field 'modifyNameNext'", TextView.class);
    view2131230909 = view;
    // Both listeners pass the clicked view to one onClick, which must tell the next button from
    // the back icon by that view; the debouncing base filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_name_back_icon, "method 'onClick'");
    view2131230907 = view;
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
    ModifyNickNameActivity target = this.target;
    // Fails on a second call, because the first call nulls the target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickNameEdt = null;
    target.modifyNameNext = null;

    // Detaching the listeners drops the views' links to the anonymous listeners, which hold the
    // activity.
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
  }
}
