/*
 * Connects CommentListActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It then attaches debounced click listeners to the back
 * icon and the send button, and both forward to onClick. unbind reverses this once by clearing the
 * fields and detaching the listeners; a second call throws.
 */
package com.zalviren.wenwan.module.tie_ba.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.weiget.CalculateHeightRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CommentListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private CommentListActivity target;

  /**
   * Kept only so unbind can detach the back icon's listener.
   */
  private View view2131755192;

  /**
   * Kept only so unbind can detach the send button's listener.
   */
  private View view2131755195;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type, and the quoted field
    // name is put in that error.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.comment_list_recycler, "field 'recycler'", CalculateHeightRecyclerView.class);
    target.commentListHeadImg = Utils.findRequiredViewAsType(source, R.id.comment_list_head_img, "field 'commentListHeadImg'", ImageView.class);
    target.commentListTitle = Utils.findRequiredViewAsType(source, R.id.comment_list_title, "field 'commentListTitle'", TextView.class);
    target.commentListName = Utils.findRequiredViewAsType(source, R.id.comment_list_name, "field 'commentListName'", TextView.class);
    target.commentListTime = Utils.findRequiredViewAsType(source, R.id.comment_list_time, "field 'commentListTime'", TextView.class);
    target.commentListContent = Utils.findRequiredViewAsType(source, R.id.comment_list_content, "field 'commentListContent'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.comment_list_root_view, "field 'rootView'", RelativeLayout.class);
    target.commentEdt = Utils.findRequiredViewAsType(source, R.id.comment_list_comment_edt, "field 'commentEdt'", EditText.class);
    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.comment_list_send_layout, "field 'sendLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_list_refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_list_back_icon, "method 'onClick'");
    view2131755192 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the next frame, such as
    // a quick double tap on send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_list_send, "method 'onClick'");
    view2131755195 = view;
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
    CommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.recycler = null;
    target.commentListHeadImg = null;
    target.commentListTitle = null;
    target.commentListName = null;
    target.commentListTime = null;
    target.commentListContent = null;
    target.rootView = null;
    target.commentEdt = null;
    target.sendLayout = null;
    target.refreshLayout = null;

    // Listeners are removed so the views no longer hold the activity.
    view2131755192.setOnClickListener(null);
    view2131755192 = null;
    view2131755195.setOnClickListener(null);
    view2131755195 = null;
  }
}
