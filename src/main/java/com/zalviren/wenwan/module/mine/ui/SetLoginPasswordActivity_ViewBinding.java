/*
 * Connects SetLoginPasswordActivity to its layout. The constructor looks up every annotated view
 * in a source view, stores each one in the activity's fields, and routes clicks on the finish and
 * back views to the activity's onClick. The two clickable views are also kept here so unbind can
 * detach their listeners. unbind clears the activity's fields and may be called only once per
 * binding.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.wenwan.R;

public class SetLoginPasswordActivity_ViewBinding implements Unbinder {
  private SetLoginPasswordActivity target;

  private View loginPwdFinishView;

  private View loginPwdBackIconView;

  @UiThread
  public SetLoginPasswordActivity_ViewBinding(SetLoginPasswordActivity target) {
    // With no source given, the lookup root is the window's decor view, so the layout must already
    // be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLoginPasswordActivity_ViewBinding(final SetLoginPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the field and method when the id is not found,
    // rather than returning null; the descriptive string only feeds that message.
    view = Utils.findRequiredView(source, R.id.login_pwd_finish_tv, "field 'loginPwdFinishTv' and method 'onClick'");
    target.loginPwdFinishTv = Utils.castView(view, R.id.login_pwd_finish_tv, "field 'loginPwdFinishTv'", TextView.class);
    loginPwdFinishView = view;
    // The debouncing listener collapses rapid repeat clicks, so a quick double tap on finish is
    // handled as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.resetPrimaryPassword = Utils.findRequiredViewAsType(source, R.id.reset_primary_password, "field 'resetPrimaryPassword'", EditText.class);
    target.resetNewPassword = Utils.findRequiredViewAsType(source, R.id.reset_new_password, "field 'resetNewPassword'", EditText.class);
    target.resetEnsurePassword = Utils.findRequiredViewAsType(source, R.id.reset_ensure_password, "field 'resetEnsurePassword'", EditText.class);
    target.resetPwdLayout = Utils.findRequiredViewAsType(source, R.id.reset_pwd_layout, "field 'resetPwdLayout'", LinearLayout.class);
    target.setPassword = Utils.findRequiredViewAsType(source, R.id.set_password, "field 'setPassword'", EditText.class);
    target.setEnsurePassword = Utils.findRequiredViewAsType(source, R.id.set_ensure_password, "field 'setEnsurePassword'", EditText.class);
    target.setPwdLayout = Utils.findRequiredViewAsType(source, R.id.set_pwd_layout, "field 'setPwdLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_pwd_back_icon, "method 'onClick'");
    loginPwdBackIconView = view;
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
    SetLoginPasswordActivity target = this.target;
    // A second unbind throws because the first one set target to null. Clearing target before the
    // fields marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPwdFinishTv = null;
    target.resetPrimaryPassword = null;
    target.resetNewPassword = null;
    target.resetEnsurePassword = null;
    target.resetPwdLayout = null;
    target.setPassword = null;
    target.setEnsurePassword = null;
    target.setPwdLayout = null;

    // Listeners are detached from the stored views so those views no longer reference the activity
    // after unbind.
    loginPwdFinishView.setOnClickListener(null);
    loginPwdFinishView = null;
    loginPwdBackIconView.setOnClickListener(null);
    loginPwdBackIconView = null;
  }
}
