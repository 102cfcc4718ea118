// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the fragment's content image and text fields with no click handlers, so this binding keeps
 * no views of its own.
 */
public class InformationIntroduceFragment_ViewBinding implements Unbinder {
  private InformationIntroduceFragment target;

  /**
   * source must be the fragment's inflated view; either id missing, or of the wrong type, throws
   * here.
   */
  @UiThread
  public InformationIntroduceFragment_ViewBinding(InformationIntroduceFragment target,
      View source) {
    this.target = target;

    target.contentIv = Utils.findRequiredViewAsType(source, R.id.content_iv, "field 'contentIv'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationIntroduceFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields releases the views, and the fields read null afterwards.
    target.contentIv = null;
    target.contentTv = null;
  }
}
