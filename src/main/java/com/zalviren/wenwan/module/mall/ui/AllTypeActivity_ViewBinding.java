// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.mall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.weiget.FlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AllTypeActivity's back button, search field, list and FlowLayout, and sends clicks on the
 * back button and the search field to onViewClicked(View).
 */
public class AllTypeActivity_ViewBinding implements Unbinder {
  private AllTypeActivity target;

  /**
   * Kept so unbind can remove the back button's listener; the next field does the same for the
   * search field.
   */
  private View view2131755573;

  private View view2131755144;

  @UiThread
  public AllTypeActivity_ViewBinding(AllTypeActivity target) {
    // Uses the decor view as the lookup root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllTypeActivity_ViewBinding(final AllTypeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and its listener. It throws if back_iv is missing, and
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view2131755573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call onViewClicked with the clicked view, so that method must tell the
        // two apart from it.
        target.onViewClicked(p0);
      }
    });
    // search_tv is cast to EditText and also gets a click listener, so onViewClicked receives taps
    // on the search field itself.
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", EditText.class);
    view2131755144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeat unbind throws at the check instead.
    this.target = null;

    target.backIv = null;
    target.searchTv = null;
    target.recyclerView = null;
    target.flowLayout = null;

    // Removing both listeners releases the activity, which they captured as the final target.
    view2131755573.setOnClickListener(null);
    view2131755573 = null;
    view2131755144.setOnClickListener(null);
    view2131755144 = null;
  }
}
