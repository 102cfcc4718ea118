/*
 * Connects 21 of TieBaDetailActivity's view fields to views in its layout and sends clicks on six
 * views to the activity's onClick, then undoes both in unbind. The constructor looks each id up
 * under source, which is the window's decor view when only the activity is given. Utils throws
 * when a required view is missing or has the wrong type. Each clickable view is kept in its own
 * field so unbind can later take its listener off; unbind nulls target first, so calling it twice
 * throws IllegalStateException.
 */
package com.zalviren.wenwan.module.tie_ba.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.weiget.CalculateHeightRecyclerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class TieBaDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null as already cleared.
     */
    private TieBaDetailActivity target;

    /**
     * Held so unbind can remove its listener; the five fields below do the same for the back icon
     * and the share, like, comment and send views.
     */
    private View view2131755400;

    private View view2131755378;

    private View view2131755382;

    private View view2131755384;

    private View view2131755387;

    private View view2131755390;

    /**
     * Searches from the decor view, so any view in the activity's window can be bound.
     */
    @UiThread
    public TieBaDetailActivity_ViewBinding(TieBaDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * All lookups and listeners are set up here in order; the first missing view throws, leaving
     * the views after it unbound and without listeners.
     */
    @UiThread
    public TieBaDetailActivity_ViewBinding(final TieBaDetailActivity target, View source) {
        this.target = target;

        // Reused for each click target: looked up, stored in its held field, then given a
        // listener.
        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_view_pager, "field 'viewPager'", ViewPager.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_comment_recycler, "field 'recycler'", CalculateHeightRecyclerView.class);
        // The head image is both a field and a click target, so it is found untyped, cast to
        // ImageView with castView, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.tie_ba_detail_head_img, "field 'tieBaDetailHeadImg' and method 'onClick'");
        target.tieBaDetailHeadImg = Utils.castView(view, R.id.tie_ba_detail_head_img, "field 'tieBaDetailHeadImg'", ImageView.class);
        view2131755400 = view;
        // The debouncing listener drops a click that follows another too quickly, then hands the
        // clicked view to target.onClick; target is final so the anonymous class can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.detailNameTv = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_name, "field 'detailNameTv'", TextView.class);
        target.detailTimeTv = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_time, "field 'detailTimeTv'", TextView.class);
        target.detailContentTv = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_content, "field 'detailContentTv'", TextView.class);
        target.curSelectTv = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_cur_select, "field 'curSelectTv'", TextView.class);
        target.allCountTv = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_all_count, "field 'allCountTv'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_root_view, "field 'rootView'", RelativeLayout.class);
        target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_banner_layout, "field 'bannerLayout'", FrameLayout.class);
        target.shareCountTv = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_share_count, "field 'shareCountTv'", TextView.class);
        target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_like_count, "field 'likeCountTv'", TextView.class);
        target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_comment_count, "field 'commentCountTv'", TextView.class);
        target.likeImg = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_like_img, "field 'likeImg'", ImageView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.sendLayout = Utils.findRequiredViewAsType(source, R.id.send_layout, "field 'sendLayout'", LinearLayout.class);
        target.commentEdt = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_comment_edt, "field 'commentEdt'", EditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_top_layout, "field 'topLayout'", RelativeLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_video_view, "field 'videoView'", NiceVideoPlayer.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.tie_ba_detail_scroll_view, "field 'scrollView'", ScrollView.class);
        // The back icon and the four views below have no field on the activity; they are looked up
        // only to receive the click listener.
        view = Utils.findRequiredView(source, R.id.tie_ba_detail_back_icon, "method 'onClick'");
        view2131755378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tie_ba_detail_share_layout, "method 'onClick'");
        view2131755382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tie_ba_detail_like_layout, "method 'onClick'");
        view2131755384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tie_ba_detail_comment_layout, "method 'onClick'");
        view2131755387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tie_ba_detail_send, "method 'onClick'");
        view2131755390 = view;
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
        TieBaDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 21 fields are nulled so the activity stops referring to the views after unbind.
        target.viewPager = null;
        target.recycler = null;
        target.tieBaDetailHeadImg = null;
        target.detailNameTv = null;
        target.detailTimeTv = null;
        target.detailContentTv = null;
        target.curSelectTv = null;
        target.allCountTv = null;
        target.rootView = null;
        target.bannerLayout = null;
        target.shareCountTv = null;
        target.likeCountTv = null;
        target.commentCountTv = null;
        target.likeImg = null;
        target.bottomLayout = null;
        target.sendLayout = null;
        target.commentEdt = null;
        target.refreshLayout = null;
        target.topLayout = null;
        target.videoView = null;
        target.scrollView = null;

        // Each listener captured target, so it is removed before the reference is dropped;
        // otherwise a later click would still reach the unbound activity.
        view2131755400.setOnClickListener(null);
        view2131755400 = null;
        view2131755378.setOnClickListener(null);
        view2131755378 = null;
        view2131755382.setOnClickListener(null);
        view2131755382 = null;
        view2131755384.setOnClickListener(null);
        view2131755384 = null;
        view2131755387.setOnClickListener(null);
        view2131755387 = null;
        view2131755390.setOnClickListener(null);
        view2131755390 = null;
    }
}
