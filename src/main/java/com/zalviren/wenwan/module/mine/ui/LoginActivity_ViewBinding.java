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
 * Binds the login screen: account and password inputs, the confirm button, and seven more tappable
 * views (back, register, forgot password and four sign-in layouts), with all eight sending taps to
 * one onClick along with the tapped view.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131230898;

  private View view2131230895;

  private View view2131230899;

  private View view2131230900;

  private View view2131230901;

  private View view2131230902;

  private View view2131230903;

  private View view2131230904;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Account and password fields are bound without listeners, so typing in them reaches no
    // handler from this class.
    target.loginAccountEdt = Utils.findRequiredViewAsType(source, R.id.login_account_edt, "field 'loginAccountEdt'", EditText.class);
    target.loginPwdEdt = Utils.findRequiredViewAsType(source, R.id.login_pwd_edt, "field 'loginPwdEdt'", EditText.class);
    // The confirm view is both a field and a click source, so it is found once, cast to TextView,
    // and stored for unbind.
    view = Utils.findRequiredView(source, R.id.login_ensure_tv, "field 'loginEnsureTv' and method 'onClick'");
    target.loginEnsureTv = Utils.castView(view, R.id.login_ensure_tv, "field 'loginEnsureTv'", TextView.class);
    view2131230898 = view;
    // Every listener here calls the same onClick, so onClick can only tell the eight sources apart
    // by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back_icon, "method 'onClick'");
    view2131230895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Register and forgot-password links are bound for clicks only and get no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.login_go_to_register, "method 'onClick'");
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_go_to_forget_pwd, "method 'onClick'");
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four sign-in layouts follow the same pattern; the debounced listeners share one gate, so
    // a second tap on any of them before the first tap's re-enable runs is dropped.
    view = Utils.findRequiredView(source, R.id.login_we_chat_layout, "method 'onClick'");
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_layout, "method 'onClick'");
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wei_bo_layout, "method 'onClick'");
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_layout, "method 'onClick'");
    view2131230904 = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three fields set in the constructor are cleared; the seven click-only views were
    // never assigned to the activity.
    target.loginAccountEdt = null;
    target.loginPwdEdt = null;
    target.loginEnsureTv = null;

    // Each of the eight stored views loses its listener and then its reference, releasing the
    // activity held by the anonymous listeners.
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
  }
}
