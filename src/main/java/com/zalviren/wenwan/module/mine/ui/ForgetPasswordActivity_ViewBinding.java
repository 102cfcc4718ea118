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
 * Binds the first step of password reset: phone and code inputs plus next and get-code buttons,
 * with those two buttons and the back icon all calling onClick with the tapped view.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View view2131230885;

  private View view2131230884;

  private View view2131230881;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The decor view covers the whole window, so this constructor must be called after the content
    // view is set; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.firstPhoneEdt = Utils.findRequiredViewAsType(source, R.id.forget_password_first_phone_edt, "field 'firstPhoneEdt'", EditText.class);
    // Looking the view up once and casting it afterwards lets a single lookup both fill
    // forgetFirstNext and carry the listener.
    view = Utils.findRequiredView(source, R.id.forget_password_first_next, "field 'forgetFirstNext' and method 'onClick'");
    target.forgetFirstNext = Utils.castView(view, R.id.forget_password_first_next, "field 'forgetFirstNext'", TextView.class);
    view2131230885 = view;
    // The debounced listeners share one gate, so a tap on next followed at once by a tap on
    // get-code runs only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.firstCodeEdt = Utils.findRequiredViewAsType(source, R.id.forget_password_first_code_edt, "field 'firstCodeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_first_get_code, "field 'firstGetCode' and method 'onClick'");
    target.firstGetCode = Utils.castView(view, R.id.forget_password_first_get_code, "field 'firstGetCode'", TextView.class);
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon is bound for its click only; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.forget_password_first_back_icon, "method 'onClick'");
    view2131230881 = view;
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
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstPhoneEdt = null;
    target.forgetFirstNext = null;
    target.firstCodeEdt = null;
    target.firstGetCode = null;

    // Each of the three stored views loses its listener before its reference is dropped, in the
    // order they were bound.
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
  }
}
