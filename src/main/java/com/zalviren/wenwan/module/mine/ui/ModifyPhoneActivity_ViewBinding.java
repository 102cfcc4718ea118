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
 * Binds three edit fields and two text buttons of a ModifyPhoneActivity, routes the next button,
 * the get-code button and the back icon to its single onClick, and reverses both in unbind.
 */
public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private ModifyPhoneActivity target;

  private View view2131230915;

  private View view2131230914;

  /**
   * Only the back icon has no activity field, so this holder's reference is what lets unbind
   * remove its listener.
   */
  private View view2131230910;

  /**
   * Uses the decor view as the search root, so this constructor only works after the activity's
   * content view is in place.
   */
  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if its id is missing or the view is not an
    // EditText; a throw on a later line leaves earlier fields already assigned.
    target.phoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.modify_phone_number, "field 'phoneNumberEdt'", EditText.class);
    target.phoneNewNumberEdt = Utils.findRequiredViewAsType(source, R.id.modify_phone_new_phone, "field 'phoneNewNumberEdt'", EditText.class);
    target.phoneCodeEdt = Utils.findRequiredViewAsType(source, R.id.modify_phone_code_edt, "field 'phoneCodeEdt'", EditText.class);
    // The view is looked up once and shared by the field and the listener; castView then checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.modify_phone_next, "field 'modifyPhoneNext' and method 'onClick'");
    target.modifyPhoneNext = Utils.castView(view, R.id.modify_phone_next, "field 'modifyPhoneNext'", TextView.class);
    view2131230915 = view;
    // All three listeners forward to the same onClick, so that method must branch on the view it
    // receives; repeat clicks in quick succession are filtered by the debouncing base.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_phone_get_code, "field 'modifyPhoneGetCode' and method 'onClick'");
    target.modifyPhoneGetCode = Utils.castView(view, R.id.modify_phone_get_code, "field 'modifyPhoneGetCode'", TextView.class);
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_phone_back_icon, "method 'onClick'");
    view2131230910 = view;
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
    ModifyPhoneActivity target = this.target;
    // Guards against double unbind; the target is nulled before any cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberEdt = null;
    target.phoneNewNumberEdt = null;
    target.phoneCodeEdt = null;
    target.modifyPhoneNext = null;
    target.modifyPhoneGetCode = null;

    // Each stored view loses its listener, so none keeps the activity reachable through it.
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
  }
}
