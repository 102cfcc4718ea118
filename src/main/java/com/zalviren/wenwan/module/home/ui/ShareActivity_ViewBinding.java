// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ShareActivity's close icon, code text and invite button, and wires close and invite to one
 * onViewClicked(View); unbind clears the fields, then the listeners.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Close view, held so its listener can be removed.
   */
  private View view2131755589;

  /**
   * Invite button, held for the same reason.
   */
  private View view2131755591;

  /**
   * Binds against the decor view, which requires the content view to be set first.
   */
  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onViewClicked'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    view2131755589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Close and invite call the same handler, which must inspect the passed view to choose an
        // action.
        target.onViewClicked(p0);
      }
    });
    // The code text gets a field only, with no listener to undo.
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_btn, "field 'inviteBtn' and method 'onViewClicked'");
    target.inviteBtn = Utils.castView(view, R.id.invite_btn, "field 'inviteBtn'", Button.class);
    view2131755591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws here because target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.codeTv = null;
    target.inviteBtn = null;

    // Nulling the held views after removing their listeners lets the binding drop them too.
    view2131755589.setOnClickListener(null);
    view2131755589 = null;
    view2131755591.setOnClickListener(null);
    view2131755591 = null;
  }
}
