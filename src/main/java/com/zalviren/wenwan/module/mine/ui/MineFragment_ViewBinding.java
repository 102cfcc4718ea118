// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MineFragment's profile header, counters and menu entries: twelve fields receive views, and
 * nineteen views send taps to onClick with the tapped view.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Holds the head image, the first of nineteen view references whose only job is letting unbind
   * remove their listeners.
   */
  private View view2131755887;

  private View view2131755893;

  private View view2131755894;

  private View view2131755896;

  private View view2131755898;

  private View view2131755885;

  private View view2131755892;

  private View view2131755900;

  private View view2131755901;

  private View view2131755902;

  private View view2131755903;

  private View view2131755904;

  private View view2131755906;

  private View view2131755910;

  private View view2131755909;

  private View view2131755905;

  private View view2131755907;

  private View view2131755908;

  private View view2131755886;

  /**
   * Only this two-argument form exists, so the caller passes the fragment's inflated root as
   * source; lookups search that view's tree and throw when an id is absent.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The head image is both a field and a click source, so one lookup is cast to ImageView and
    // stored for its listener.
    view = Utils.findRequiredView(source, R.id.mine_head_img, "field 'mineHeadImg' and method 'onClick'");
    target.mineHeadImg = Utils.castView(view, R.id.mine_head_img, "field 'mineHeadImg'", ImageView.class);
    view2131755887 = view;
    // Debounced: a tap arriving before the previous tap's posted re-enable is dropped, and the
    // gate is shared with the other debounced listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name and level text views take no clicks; they are filled only as fields.
    target.mineNickName = Utils.findRequiredViewAsType(source, R.id.mine_nick_name, "field 'mineNickName'", TextView.class);
    // The sign text is clickable too, so it is cast to TextView and stored like the head image.
    view = Utils.findRequiredView(source, R.id.mine_sign_tv, "field 'mineSignTv' and method 'onClick'");
    target.mineSignTv = Utils.castView(view, R.id.mine_sign_tv, "field 'mineSignTv'", TextView.class);
    view2131755893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineLevel = Utils.findRequiredViewAsType(source, R.id.mine_level, "field 'mineLevel'", TextView.class);
    // The three counter layouts are cast to LinearLayout, so changing one to another view type
    // fails here at bind time.
    view = Utils.findRequiredView(source, R.id.mine_favourite_layout, "field 'mineFavouriteLayout' and method 'onClick'");
    target.mineFavouriteLayout = Utils.castView(view, R.id.mine_favourite_layout, "field 'mineFavouriteLayout'", LinearLayout.class);
    view2131755894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Focus and points layouts repeat the favourite pattern: find, cast, store, then attach a
    // listener that passes the view itself.
    view = Utils.findRequiredView(source, R.id.mine_my_focus_layout, "field 'mineMyFocusLayout' and method 'onClick'");
    target.mineMyFocusLayout = Utils.castView(view, R.id.mine_my_focus_layout, "field 'mineMyFocusLayout'", LinearLayout.class);
    view2131755896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_my_points_layout, "field 'mineMyPointsLayout' and method 'onClick'");
    target.mineMyPointsLayout = Utils.castView(view, R.id.mine_my_points_layout, "field 'mineMyPointsLayout'", LinearLayout.class);
    view2131755898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both the logged-out text and the logged-in layout are bound; nothing here sets their
    // visibility.
    target.mineUnLoginText = Utils.findRequiredViewAsType(source, R.id.mine_un_login_text, "field 'mineUnLoginText'", TextView.class);
    target.mineLoginLayout = Utils.findRequiredViewAsType(source, R.id.mine_login_layout, "field 'mineLoginLayout'", LinearLayout.class);
    // The three count views are display-only fields with no listener.
    target.mineFavouriteCount = Utils.findRequiredViewAsType(source, R.id.mine_favourite_count, "field 'mineFavouriteCount'", TextView.class);
    target.mineMyFocusCount = Utils.findRequiredViewAsType(source, R.id.mine_my_focus_count, "field 'mineMyFocusCount'", TextView.class);
    target.mineMyPointCount = Utils.findRequiredViewAsType(source, R.id.mine_my_point_count, "field 'mineMyPointCount'", TextView.class);
    // From here on, views are bound for clicks only and never assigned to the fragment, so the
    // stored field is their sole reference in this class.
    view = Utils.findRequiredView(source, R.id.mine_message_img, "method 'onClick'");
    view2131755885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The level description icon gets a listener but no field, so the fragment can reach it only
    // through p0 in onClick.
    view = Utils.findRequiredView(source, R.id.mine_level_desc_iv, "method 'onClick'");
    view2131755892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mine_my_order and mine_all_order get separate listeners that call the same onClick, which
    // sees them apart only through p0.
    view = Utils.findRequiredView(source, R.id.mine_my_order, "method 'onClick'");
    view2131755900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_all_order, "method 'onClick'");
    view2131755901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order-status entries for waiting payment, receiving and evaluation each call onClick the
    // same way.
    view = Utils.findRequiredView(source, R.id.mine_wait_pay, "method 'onClick'");
    view2131755902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_wait_receive_good, "method 'onClick'");
    view2131755903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_wait_evaluate, "method 'onClick'");
    view2131755904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining entries, from mine_live_video through mine_setting, are bound in this order,
    // and unbind repeats the same order.
    view = Utils.findRequiredView(source, R.id.mine_live_video, "method 'onClick'");
    view2131755906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_invite_friend, "method 'onClick'");
    view2131755910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_send_card, "method 'onClick'");
    view2131755909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_my_account, "method 'onClick'");
    view2131755905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mine_front_money and mine_address_manage are wired like the rest; removing either from the
    // layout makes binding throw.
    view = Utils.findRequiredView(source, R.id.mine_front_money, "method 'onClick'");
    view2131755907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_address_manage, "method 'onClick'");
    view2131755908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The setting entry is the last of the nineteen click bindings; a new one needs a field, a
    // block here and a matching pair in unbind.
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onClick'");
    view2131755886 = view;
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
    MineFragment target = this.target;
    // Throws on a repeated call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are nulled so the fragment stops holding the bound views.
    target.mineHeadImg = null;
    target.mineNickName = null;
    target.mineSignTv = null;
    target.mineLevel = null;
    target.mineFavouriteLayout = null;
    target.mineMyFocusLayout = null;
    target.mineMyPointsLayout = null;
    target.mineUnLoginText = null;
    target.mineLoginLayout = null;
    target.mineFavouriteCount = null;
    target.mineMyFocusCount = null;
    target.mineMyPointCount = null;

    // Each of the nineteen stored views drops its listener and then its reference; detaching
    // matters because the anonymous listeners capture the fragment.
    view2131755887.setOnClickListener(null);
    view2131755887 = null;
    view2131755893.setOnClickListener(null);
    view2131755893 = null;
    view2131755894.setOnClickListener(null);
    view2131755894 = null;
    view2131755896.setOnClickListener(null);
    view2131755896 = null;
    view2131755898.setOnClickListener(null);
    view2131755898 = null;
    view2131755885.setOnClickListener(null);
    view2131755885 = null;
    view2131755892.setOnClickListener(null);
    view2131755892 = null;
    // Order entries are released in the same sequence they were bound.
    view2131755900.setOnClickListener(null);
    view2131755900 = null;
    view2131755901.setOnClickListener(null);
    view2131755901 = null;
    view2131755902.setOnClickListener(null);
    view2131755902 = null;
    view2131755903.setOnClickListener(null);
    view2131755903 = null;
    view2131755904.setOnClickListener(null);
    view2131755904 = null;
    view2131755906.setOnClickListener(null);
    view2131755906 = null;
    view2131755910.setOnClickListener(null);
    view2131755910 = null;
    view2131755909.setOnClickListener(null);
    view2131755909 = null;
    view2131755905.setOnClickListener(null);
    view2131755905 = null;
    view2131755907.setOnClickListener(null);
    view2131755907 = null;
    view2131755908.setOnClickListener(null);
    view2131755908 = null;
    // The setting view is released last, mirroring the constructor's order; after this a second
    // unbind call throws rather than running.
    view2131755886.setOnClickListener(null);
    view2131755886 = null;
  }
}
