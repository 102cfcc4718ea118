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
 * Binds a RegisterActivity's phone and code inputs and two text buttons, sends the next, get-code
 * and back-icon clicks to its onClick, and undoes both in unbind.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which reads a null here as an already-cleared binding and throws.
   */
  private RegisterActivity target;

  private View view2131230927;

  private View view2131230926;

  /**
   * With no activity field for the back icon, unbind can only detach its listener through this
   * reference.
   */
  private View view2131230923;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Requires the content view to be set first, because the lookups search the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids or non-EditText views raise IllegalStateException, with the quoted field name in
    // the message.
    target.firstPhoneEdt = Utils.findRequiredViewAsType(source, R.id.register_first_phone_edt, "field 'firstPhoneEdt'", EditText.class);
    target.firstCodeEdt = Utils.findRequiredViewAsType(source, R.id.register_first_code_edt, "field 'firstCodeEdt'", EditText.class);
    // A single lookup serves both the field and the listener; castView checks the TextView type.
    view = Utils.findRequiredView(source, R.id.register_first_next, "field 'registerFirstNext' and method 'onClick'");
    target.registerFirstNext = Utils.castView(view, R.id.register_first_next, "field 'registerFirstNext'", TextView.class);
    view2131230927 = view;
    // Three listeners share one onClick on the activity, which must branch on the view it is
    // given; the debouncing base filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_first_get_code, "field 'firstGetCodeTv' and method 'onClick'");
    target.firstGetCodeTv = Utils.castView(view, R.id.register_first_get_code, "field 'firstGetCodeTv'", TextView.class);
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back icon: listener only, no field on the activity.
    view = Utils.findRequiredView(source, R.id.register_first_back_icon, "method 'onClick'");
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
    RegisterActivity target = this.target;
    // The second unbind fails here, as the first already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Four activity fields are cleared; the back icon has none to clear.
    target.firstPhoneEdt = null;
    target.firstCodeEdt = null;
    target.registerFirstNext = null;
    target.firstGetCodeTv = null;

    // Detaching listeners keeps the views from holding the activity through them.
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
  }
}
