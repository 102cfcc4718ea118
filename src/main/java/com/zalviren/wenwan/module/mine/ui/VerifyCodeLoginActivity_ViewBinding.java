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
 * Binds a VerifyCodeLoginActivity's phone and code inputs and two text buttons, sends the
 * get-code, ensure and back-icon clicks to its onClick, and reverses this in unbind.
 */
public class VerifyCodeLoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which a second unbind reads as an error.
   */
  private VerifyCodeLoginActivity target;

  private View view2131230953;

  private View view2131230954;

  /**
   * The back icon has no activity field, so unbind uses this reference to remove its listener.
   */
  private View view2131230950;

  @UiThread
  public VerifyCodeLoginActivity_ViewBinding(VerifyCodeLoginActivity target) {
    // The decor view is searched, so the content view must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeLoginActivity_ViewBinding(final VerifyCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is absent or the view is not an EditText.
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.code_login_phone_edt, "field 'phoneEdt'", EditText.class);
    // One lookup serves both the getCodeTv field and the view that receives the listener.
    view = Utils.findRequiredView(source, R.id.code_login_get_code, "field 'getCodeTv' and method 'onClick'");
    target.getCodeTv = Utils.castView(view, R.id.code_login_get_code, "field 'getCodeTv'", TextView.class);
    view2131230953 = view;
    // The three listeners share one onClick, which must tell the views apart by its argument; the
    // debouncing base filters quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_login_code_edt, "field 'codeEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_login_ensure, "field 'ensureTv' and method 'onClick'");
    target.ensureTv = Utils.castView(view, R.id.code_login_ensure, "field 'ensureTv'", TextView.class);
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back icon: listener only, reached later through the stored reference.
    view = Utils.findRequiredView(source, R.id.code_login_back_icon, "method 'onClick'");
    view2131230950 = view;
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
    VerifyCodeLoginActivity target = this.target;
    // A repeated unbind throws here since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The four activity fields are cleared so it stops holding the views.
    target.phoneEdt = null;
    target.getCodeTv = null;
    target.codeEdt = null;
    target.ensureTv = null;

    // Each listener is detached and its stored view dropped.
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
  }
}
