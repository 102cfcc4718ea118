// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the outline screen's title, share icon, tab layout and pager, and wires the back view to a
 * no-argument onViewClicked.
 */
public class InformationOutlineActivity_ViewBinding implements Unbinder {
  private InformationOutlineActivity target;

  /**
   * The back view, kept only for removing its listener, since the activity has no field for it.
   */
  private View view2131755573;

  /**
   * Looks up views under the window's decor view, so the content must already be set.
   */
  @UiThread
  public InformationOutlineActivity_ViewBinding(InformationOutlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationOutlineActivity_ViewBinding(final InformationOutlineActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // shareIv gets a field but no listener here.
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'shareIv'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Found as a plain View with no cast, since only a listener is attached.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131755573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, so it suits a single clickable view; sharing it with
        // another would make the two indistinguishable.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationOutlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.shareIv = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Listener removal is the only cleanup the back view needs, as no target field refers to it.
    view2131755573.setOnClickListener(null);
    view2131755573 = null;
  }
}
