// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the teaching room screen's bar, share icon, title, refresh layout and list, with only the
 * share icon clickable; unbind reverses it.
 */
public class TeachingRoomActivity_ViewBinding implements Unbinder {
  private TeachingRoomActivity target;

  /**
   * Share view, held so unbind can detach its listener.
   */
  private View view2131755225;

  /**
   * Looks up views under the window's decor view, so the activity's content must already be set.
   */
  @UiThread
  public TeachingRoomActivity_ViewBinding(TeachingRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachingRoomActivity_ViewBinding(final TeachingRoomActivity target, View source) {
    this.target = target;

    View view;
    target.barRll = Utils.findRequiredViewAsType(source, R.id.bar_rll, "field 'barRll'", RelativeLayout.class);
    // share_iv is both a field and a click target, so it is found as a View and then cast.
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, which works because share is the only clickable view
        // here.
        target.onViewClicked();
      }
    });
    // The title, refresh layout and list are field-only lookups.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.twinkingRl = Utils.findRequiredViewAsType(source, R.id.twinking_rl, "field 'twinkingRl'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingRoomActivity target = this.target;
    // The null check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barRll = null;
    target.shareIv = null;
    target.titleTv = null;
    target.twinkingRl = null;
    target.recyclerView = null;

    // Removing the share listener breaks its reference back to the activity.
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
  }
}
