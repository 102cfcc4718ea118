/*
 * Connects RegisterSecondActivity's four view fields and its click handler to the layout, and
 * unbind disconnects them. The submit and back views both send clicks to target.onClick through
 * ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks. Both views are kept in
 * fields so unbind can remove their listeners, and unbind works only once.
 */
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

public class RegisterSecondActivity_ViewBinding implements Unbinder {
  private RegisterSecondActivity target;

  /**
   * Holds the submit view only so that unbind can remove its listener.
   */
  private View view2131755339;

  /**
   * Holds the back icon for the same reason.
   */
  private View view2131755335;

  @UiThread
  public RegisterSecondActivity_ViewBinding(RegisterSecondActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view, which
    // contains the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSecondActivity_ViewBinding(final RegisterSecondActivity target, View source) {
    this.target = target;

    View view;
    target.secondPasswordEdt = Utils.findRequiredViewAsType(source, R.id.register_second_password, "field 'secondPasswordEdt'", EditText.class);
    target.secondEnsurePasswordEdt = Utils.findRequiredViewAsType(source, R.id.register_second_ensure_password, "field 'secondEnsurePasswordEdt'", EditText.class);
    target.secondInviteCodeEdt = Utils.findRequiredViewAsType(source, R.id.register_second_invite_code, "field 'secondInviteCodeEdt'", EditText.class);
    // The submit view is looked up once and serves as both the field and the click source, so one
    // required-view check covers both uses.
    view = Utils.findRequiredView(source, R.id.register_second_submit_tv, "field 'secondSubmitTv' and method 'onClick'");
    target.secondSubmitTv = Utils.castView(view, R.id.register_second_submit_tv, "field 'secondSubmitTv'", TextView.class);
    view2131755339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_second_back_icon, "method 'onClick'");
    view2131755335 = view;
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
    RegisterSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.secondPasswordEdt = null;
    target.secondEnsurePasswordEdt = null;
    target.secondInviteCodeEdt = null;
    target.secondSubmitTv = null;

    // Removing the listeners drops the references that lead from these views back to the activity
    // through the click handlers.
    view2131755339.setOnClickListener(null);
    view2131755339 = null;
    view2131755335.setOnClickListener(null);
    view2131755335 = null;
  }
}
