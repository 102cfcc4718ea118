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
 * Binds the feedback form's content and phone inputs and the submit button, and routes taps on
 * submit and on the back icon to the same onClick, which can tell them apart only by the passed
 * view.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view2131230880;

  private View view2131230877;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not an EditText, so a layout
    // change shows up when the activity binds.
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.feed_back_content, "field 'contentEdt'", EditText.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.feed_back_phone, "field 'phoneEdt'", EditText.class);
    // The submit view is looked up once, then cast into tvSubmit and kept in view2131230880 for
    // its listener.
    view = Utils.findRequiredView(source, R.id.feed_back_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.feed_back_submit, "field 'tvSubmit'", TextView.class);
    view2131230880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_back_icon, "method 'onClick'");
    view2131230877 = view;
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
    FeedBackActivity target = this.target;
    // Fails on a repeated call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEdt = null;
    target.phoneEdt = null;
    target.tvSubmit = null;

    // Both listeners are removed so neither view keeps the activity reachable through its
    // anonymous listener.
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
  }
}
