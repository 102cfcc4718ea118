// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.tie_ba.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
 * Butter Knife binding for the publish screen: it fills the media grid, the result text and the
 * content editor, and routes three clickable views (publish text, category layout, back icon) to
 * the same target.onClick with the clicked view.
 */
public class TieBaPublishActivity_ViewBinding implements Unbinder {
  private TieBaPublishActivity target;

  /**
   * Each clickable view gets its own field so unbind can clear its listener.
   */
  private View view2131230926;

  private View view2131230927;

  private View view2131230925;

  @UiThread
  public TieBaPublishActivity_ViewBinding(TieBaPublishActivity target) {
    // Searches from the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TieBaPublishActivity_ViewBinding(final TieBaPublishActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.tie_ba_publish_recycler, "field 'recycler'", RecyclerView.class);
    target.tvSelectResultText = Utils.findRequiredViewAsType(source, R.id.tie_ba_publish_result_text, "field 'tvSelectResultText'", TextView.class);
    // The view under this id must be an EditText; any other type fails the check and throws.
    target.publishContentEdt = Utils.findRequiredViewAsType(source, R.id.tie_ba_publish_content, "field 'publishContentEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tie_ba_publish_tv, "method 'onClick'");
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A separate listener instance for each view; all of them forward to the same onClick.
    view = Utils.findRequiredView(source, R.id.tie_ba_publish_category_layout, "method 'onClick'");
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tie_ba_publish_back_icon, "method 'onClick'");
    view2131230925 = view;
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
    TieBaPublishActivity target = this.target;
    // Only the first unbind passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvSelectResultText = null;
    target.publishContentEdt = null;

    // Listeners come off before the fields are nulled, since each field is needed to reach its
    // view.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
  }
}
