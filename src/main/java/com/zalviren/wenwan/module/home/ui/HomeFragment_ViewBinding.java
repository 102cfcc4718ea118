// Generated code from Butter Knife. Do not modify!
package com.zalviren.wenwan.module.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zalviren.wenwan.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the home fragment's views into its fields and routes nine clickable views to one handler.
 * unbind undoes both, and each of the two must be used once, in that order.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HomeFragment target;

  /**
   * Each View field below keeps a view that received a click listener, so unbind can detach that
   * listener after the target's own fields are nulled.
   */
  private View view2131755144;

  private View view2131755225;

  private View view2131755489;

  private View view2131755480;

  private View view2131755483;

  private View view2131755484;

  private View view2131755493;

  private View view2131755496;

  private View view2131755486;

  /**
   * Runs on the UI thread with source as the fragment's inflated root, and every lookup searches
   * below source. A view missing from the layout, or of another type, fails here with a message
   * naming the field.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused temporary for views that need both a field and a listener: each is found as a plain
    // View, cast for the field, then stored for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", EditText.class);
    view2131755144 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // dispatched, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onViewClicked with the clicked view, so the fragment
        // can tell them apart only through that view. Adding a clickable view here means adding a
        // branch there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    view2131755225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_iv, "field 'coverIv' and method 'onViewClicked'");
    target.coverIv = Utils.castView(view, R.id.cover_iv, "field 'coverIv'", ImageView.class);
    view2131755489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_iv, "field 'serviceIv' and method 'onViewClicked'");
    target.serviceIv = Utils.castView(view, R.id.service_iv, "field 'serviceIv'", ImageView.class);
    view2131755480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here to zbRv get fields only, with no listener, so they need no View field
    // and no entry in unbind's listener cleanup.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
    target.liveTv = Utils.findRequiredViewAsType(source, R.id.live_tv, "field 'liveTv'", ImageView.class);
    target.livingContentTv = Utils.findRequiredViewAsType(source, R.id.living_content_tv, "field 'livingContentTv'", TextView.class);
    target.livingTagTv = Utils.findRequiredViewAsType(source, R.id.living_tag_tv, "field 'livingTagTv'", TextView.class);
    target.isLivingRll = Utils.findRequiredViewAsType(source, R.id.isLiving_rll, "field 'isLivingRll'", RelativeLayout.class);
    target.zbRv = Utils.findRequiredViewAsType(source, R.id.zb_rv, "field 'zbRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.teaching_tv, "field 'teachingTv' and method 'onViewClicked'");
    target.teachingTv = Utils.castView(view, R.id.teaching_tv, "field 'teachingTv'", TextView.class);
    view2131755483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.information_tv, "field 'informationTv' and method 'onViewClicked'");
    target.informationTv = Utils.castView(view, R.id.information_tv, "field 'informationTv'", TextView.class);
    view2131755484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.touch_more_tv, "field 'touchMoreTv' and method 'onViewClicked'");
    target.touchMoreTv = Utils.castView(view, R.id.touch_more_tv, "field 'touchMoreTv'", TextView.class);
    view2131755493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tjRv and homeRefreshLayout are also field-only bindings placed between clickable ones. The
    // order of lookups only decides which missing view fails first.
    target.tjRv = Utils.findRequiredViewAsType(source, R.id.tj_rv, "field 'tjRv'", RecyclerView.class);
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'homeRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.recommend_more_tv, "field 'recommendMoreTv' and method 'onViewClicked'");
    target.recommendMoreTv = Utils.castView(view, R.id.recommend_more_tv, "field 'recommendMoreTv'", TextView.class);
    view2131755496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_touch_more_tv, "field 'liveTouchMoreTv' and method 'onViewClicked'");
    target.liveTouchMoreTv = Utils.castView(view, R.id.live_touch_more_tv, "field 'liveTouchMoreTv'", TextView.class);
    view2131755486 = view;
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
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer refers to the fragment.
    this.target = null;

    // Nulling every bound field lets the old view tree be collected while the fragment object
    // lives on; code that touches these fields after unbind gets null.
    target.searchTv = null;
    target.shareIv = null;
    target.coverIv = null;
    target.serviceIv = null;
    target.scrollView = null;
    target.convenientBanner = null;
    target.liveTv = null;
    target.livingContentTv = null;
    target.livingTagTv = null;
    target.isLivingRll = null;
    target.zbRv = null;
    target.teachingTv = null;
    target.informationTv = null;
    target.touchMoreTv = null;
    target.tjRv = null;
    target.homeRefreshLayout = null;
    target.recommendMoreTv = null;
    target.liveTouchMoreTv = null;

    // Removing each listener breaks the link from the view back to the fragment, which the
    // anonymous listener holds through its captured target.
    view2131755144.setOnClickListener(null);
    view2131755144 = null;
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755489.setOnClickListener(null);
    view2131755489 = null;
    view2131755480.setOnClickListener(null);
    view2131755480 = null;
    view2131755483.setOnClickListener(null);
    view2131755483 = null;
    view2131755484.setOnClickListener(null);
    view2131755484 = null;
    view2131755493.setOnClickListener(null);
    view2131755493 = null;
    view2131755496.setOnClickListener(null);
    view2131755496 = null;
    view2131755486.setOnClickListener(null);
    view2131755486 = null;
  }
}
