// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.tie_ba.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for the my-publish screen: it fills three view fields and routes clicks on
 * the back icon and on the publish image to the same target.onClick, which receives the clicked
 * view.
 */
public class MyPublishActivity_ViewBinding implements Unbinder {
  private MyPublishActivity target;

  /**
   * Both clickable views are kept in fields so unbind can remove their listeners.
   */
  private View view2131230893;

  private View view2131230894;

  @UiThread
  public MyPublishActivity_ViewBinding(MyPublishActivity target) {
    // The decor view is the root searched, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPublishActivity_ViewBinding(final MyPublishActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.my_publish_publish_recycler, "field 'recycler'", RecyclerView.class);
    // Throws at bind time if the view under this id is not a TwinklingRefreshLayout.
    target.publishRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_publish_refresh_layout, "field 'publishRefreshLayout'", TwinklingRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.my_publish_root_view, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_publish_back_icon, "method 'onClick'");
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view is reused; the field copy made above keeps the back icon reachable for
    // unbind.
    view = Utils.findRequiredView(source, R.id.my_publish_publish_img, "method 'onClick'");
    view2131230894 = view;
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
    MyPublishActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so using them in the activity then throws
    // NullPointerException.
    target.recycler = null;
    target.publishRefreshLayout = null;
    target.rootView = null;

    // Removing the listeners ends the views' hold on the anonymous listeners, which reference
    // target.
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
  }
}
