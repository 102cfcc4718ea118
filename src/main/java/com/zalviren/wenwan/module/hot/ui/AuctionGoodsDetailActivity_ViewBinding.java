// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.hot.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects twelve view fields of AuctionGoodsDetailActivity to its layout and sends clicks on five
 * views to its onViewClicked(View); unbind undoes both.
 */
public class AuctionGoodsDetailActivity_ViewBinding implements Unbinder {
  private AuctionGoodsDetailActivity target;

  /**
   * These five fields keep each clicked view so unbind can detach its listener. For back_iv,
   * outPrice_tv and chat_iv they are the only references held, since the activity has no field for
   * those views.
   */
  private View view2131230893;

  private View view2131230889;

  private View view2131230877;

  private View view2131230890;

  private View view2131230888;

  @UiThread
  public AuctionGoodsDetailActivity_ViewBinding(AuctionGoodsDetailActivity target) {
    // Looks views up under the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionGoodsDetailActivity_ViewBinding(final AuctionGoodsDetailActivity target,
      View source) {
    this.target = target;

    // Reused for every view that gets both a field and a listener, or only a listener.
    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Fetched untyped first so that the same View can be cast into the field and also given a
    // listener. The text names the field and the method in the exception thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onViewClicked'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", TextView.class);
    view2131230893 = view;
    // The debouncing listener ignores a click that arrives before an earlier one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five handlers pass the clicked view to one method, so onViewClicked must tell them
        // apart from that view.
        target.onViewClicked(p0);
      }
    });
    // Plain typed lookups: these views get a field but no listener.
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chatRecyclerView, "field 'chatRecyclerView'", RecyclerView.class);
    target.currentPriceAvatarIv = Utils.findRequiredViewAsType(source, R.id.currentPriceAvatar_iv, "field 'currentPriceAvatarIv'", ImageView.class);
    target.currentPriceNameTv = Utils.findRequiredViewAsType(source, R.id.currentPriceName_tv, "field 'currentPriceNameTv'", TextView.class);
    target.currentPriceTv = Utils.findRequiredViewAsType(source, R.id.currentPrice_tv, "field 'currentPriceTv'", TextView.class);
    target.chatLayoutLlt = Utils.findRequiredViewAsType(source, R.id.chatLayout_llt, "field 'chatLayoutLlt'", LinearLayout.class);
    target.liveEditInput = Utils.findRequiredViewAsType(source, R.id.live_edit_input, "field 'liveEditInput'", EditText.class);
    target.menu_rg = Utils.findRequiredViewAsType(source, R.id.menu_rg, "field 'menu_rg'", RadioGroup.class);
    target.chatMenuLlt = Utils.findRequiredViewAsType(source, R.id.chatMenu_llt, "field 'chatMenuLlt'", LinearLayout.class);
    target.liveBottomSend = Utils.findRequiredViewAsType(source, R.id.live_bottom_send, "field 'liveBottomSend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choosePrice_tv, "field 'choosePriceTv' and method 'onViewClicked'");
    target.choosePriceTv = Utils.castView(view, R.id.choosePrice_tv, "field 'choosePriceTv'", TextView.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound here; the activity has no field for back_iv.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.outPrice_tv, "method 'onViewClicked'");
    view2131230890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_iv, "method 'onViewClicked'");
    view2131230888 = view;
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
    AuctionGoodsDetailActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.btn_send = null;
    target.chatRecyclerView = null;
    target.currentPriceAvatarIv = null;
    target.currentPriceNameTv = null;
    target.currentPriceTv = null;
    target.chatLayoutLlt = null;
    target.liveEditInput = null;
    target.menu_rg = null;
    target.chatMenuLlt = null;
    target.liveBottomSend = null;
    target.choosePriceTv = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // captured as the final target.
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
  }
}
