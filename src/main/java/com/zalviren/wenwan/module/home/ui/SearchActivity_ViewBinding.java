// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.weiget.FlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the search screen's share icon, text input, two flow layouts and clear text, and wires
 * share and clear to onViewClicked(View); unbind reverses both.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Share view, kept for listener removal.
   */
  private View view2131755225;

  /**
   * Clear view, kept for listener removal.
   */
  private View view2131755587;

  /**
   * Uses the decor view as the search root, so the content view must be set before this runs.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Share and clear both land in this one handler, which gets the tapped view to tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
    // The input and both flow layouts are field-only. The FlowLayout fields are cast to the app's
    // own widget type, so a layout using another class fails here.
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.popularFl = Utils.findRequiredViewAsType(source, R.id.popular_fl, "field 'popularFl'", FlowLayout.class);
    target.historyFl = Utils.findRequiredViewAsType(source, R.id.history_fl, "field 'historyFl'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_tv, "field 'clearTv' and method 'onViewClicked'");
    target.clearTv = Utils.castView(view, R.id.clear_tv, "field 'clearTv'", TextView.class);
    view2131755587 = view;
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
    SearchActivity target = this.target;
    // Throws if called again after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareIv = null;
    target.searchEt = null;
    target.popularFl = null;
    target.historyFl = null;
    target.clearTv = null;

    // Removing both listeners drops the views' references to the activity, which the anonymous
    // classes hold.
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755587.setOnClickListener(null);
    view2131755587 = null;
  }
}
