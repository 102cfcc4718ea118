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
 * Binds the second reset step: new password and confirmation inputs, a submit button and a back
 * icon, with both tappable views calling onClick with themselves.
 */
public class ForgetPasswordSecondActivity_ViewBinding implements Unbinder {
  private ForgetPasswordSecondActivity target;

  private View view2131230889;

  private View view2131230886;

  @UiThread
  public ForgetPasswordSecondActivity_ViewBinding(ForgetPasswordSecondActivity target) {
    // Delegates with the window's decor view as root, so the views must already be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordSecondActivity_ViewBinding(final ForgetPasswordSecondActivity target,
      View source) {
    this.target = target;

    View view;
    // No text is read here; the two password fields only receive their views.
    target.secondPasswordEdt = Utils.findRequiredViewAsType(source, R.id.forget_second_password, "field 'secondPasswordEdt'", EditText.class);
    target.secondEnsurePasswordEdt = Utils.findRequiredViewAsType(source, R.id.forget_second_ensure_password, "field 'secondEnsurePasswordEdt'", EditText.class);
    // The submit view feeds both forgetSecondSubmitTv and the stored reference used later to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.forget_second_submit_tv, "field 'forgetSecondSubmitTv' and method 'onClick'");
    target.forgetSecondSubmitTv = Utils.castView(view, R.id.forget_second_submit_tv, "field 'forgetSecondSubmitTv'", TextView.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_second_back_icon, "method 'onClick'");
    view2131230886 = view;
    // A debounced listener ignores a repeat tap that comes before its re-enable runs, so a quick
    // double tap on back calls onClick once.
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
    ForgetPasswordSecondActivity target = this.target;
    // Throws on a second call because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secondPasswordEdt = null;
    target.secondEnsurePasswordEdt = null;
    target.forgetSecondSubmitTv = null;

    // Listeners go before references, since once view2131230889 is nulled its listener could no
    // longer be removed.
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230886.setOnClickListener(null);
    view2131230886 = null;
  }
}
