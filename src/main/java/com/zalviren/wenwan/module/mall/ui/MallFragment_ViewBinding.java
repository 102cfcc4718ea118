/*
 * Binds the mall fragment's views and click handlers to the fields of a MallFragment when the
 * constructor runs, and releases them again in unbind. Ten views get both a field and a debouncing
 * click listener that forwards to the fragment's single onViewClicked(View); the remaining
 * seventeen views only get a field. The ten clickable views are also kept in this object's own
 * fields, because unbind needs them to detach their listeners after the fragment's fields have
 * been cleared. The expected order is one constructor call, then at most one unbind.
 */
package com.zalviren.wenwan.module.mall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * The only state is the target fragment and the ten clickable views; the view-only bindings live
 * on the fragment alone.
 */
public class MallFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind, so a null value means the bindings
     * have already been released.
     */
    private MallFragment target;

    /**
     * Each of these ten fields holds a view that received a click listener, so unbind can reach it
     * again after the matching fragment field is cleared.
     */
    private View view2131755225;
    private View view2131755480;
    private View view2131755144;
    private View view2131755518;
    private View view2131755520;
    private View view2131755498;
    private View view2131755500;
    private View view2131755510;
    private View view2131755502;
    private View view2131755511;

    @UiThread
    public MallFragment_ViewBinding(final MallFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the view is absent;
        // castView then checks the view's type against ImageView before it is stored.
        view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onViewClicked'");
        target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
        view2131755225 = view;
        // DebouncingOnClickListener suppresses a repeat click that arrives in quick succession, so
        // a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All ten listeners call the same method with the clicked view as its argument,
                // and that argument is the only thing that tells the sources apart.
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
        view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
        target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", EditText.class);
        view2131755144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hh_zone_rll, "field 'hhZoneRll' and method 'onViewClicked'");
        target.hhZoneRll = Utils.castView(view, R.id.hh_zone_rll, "field 'hhZoneRll'", RelativeLayout.class);
        view2131755518 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.newGoodsZone_rll, "field 'newGoodsZoneRll' and method 'onViewClicked'");
        target.newGoodsZoneRll = Utils.castView(view, R.id.newGoodsZone_rll, "field 'newGoodsZoneRll'", RelativeLayout.class);
        view2131755520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here the views are bound to fields with no listener, so they do not need entries in
        // the view fields above.
        target.guesslikeRv = Utils.findRequiredViewAsType(source, R.id.guesslike_rv, "field 'guesslikeRv'", RecyclerView.class);
        target.popRv = Utils.findRequiredViewAsType(source, R.id.pop_rv, "field 'popRv'", RecyclerView.class);
        target.twinkling = Utils.findRequiredViewAsType(source, R.id.twinkling, "field 'twinkling'", TwinklingRefreshLayout.class);
        target.hhTv = Utils.findRequiredViewAsType(source, R.id.hh_tv, "field 'hhTv'", TextView.class);
        target.cxTv = Utils.findRequiredViewAsType(source, R.id.cx_tv, "field 'cxTv'", TextView.class);
        target.mnTv = Utils.findRequiredViewAsType(source, R.id.mn_tv, "field 'mnTv'", TextView.class);
        target.zsTv = Utils.findRequiredViewAsType(source, R.id.zs_tv, "field 'zsTv'", TextView.class);
        target.qbTv = Utils.findRequiredViewAsType(source, R.id.qb_tv, "field 'qbTv'", TextView.class);
        target.contentsLl = Utils.findRequiredViewAsType(source, R.id.contents_ll, "field 'contentsLl'", LinearLayout.class);
        // gapV is fetched with findRequiredView and no type check, so the fragment receives it as
        // a plain View.
        target.gapV = Utils.findRequiredView(source, R.id.gap_v, "field 'gapV'");
        target.tagHh = Utils.findRequiredViewAsType(source, R.id.tag_hh, "field 'tagHh'", TextView.class);
        target.tagGuess = Utils.findRequiredViewAsType(source, R.id.tag_guess, "field 'tagGuess'", TextView.class);
        target.tagPop = Utils.findRequiredViewAsType(source, R.id.tag_pop, "field 'tagPop'", TextView.class);
        target.tagNewGoods = Utils.findRequiredViewAsType(source, R.id.tag_newGoods, "field 'tagNewGoods'", TextView.class);
        // The second group of clickable views follows the same four steps: find, cast, remember
        // for unbind, attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.hh_iv, "field 'hhIv' and method 'onViewClicked'");
        target.hhIv = Utils.castView(view, R.id.hh_iv, "field 'hhIv'", ImageView.class);
        view2131755498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cx_iv, "field 'cxIv' and method 'onViewClicked'");
        target.cxIv = Utils.castView(view, R.id.cx_iv, "field 'cxIv'", ImageView.class);
        view2131755500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mn_iv, "field 'mnIv' and method 'onViewClicked'");
        target.mnIv = Utils.castView(view, R.id.mn_iv, "field 'mnIv'", ImageView.class);
        view2131755510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zs_iv, "field 'zsIv' and method 'onViewClicked'");
        target.zsIv = Utils.castView(view, R.id.zs_iv, "field 'zsIv'", ImageView.class);
        view2131755502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_iv, "field 'allIv' and method 'onViewClicked'");
        target.allIv = Utils.castView(view, R.id.all_iv, "field 'allIv'", ImageView.class);
        view2131755511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last three bindings are plain fields again and take no part in unbind's listener
        // cleanup.
        target.contentsImgLl = Utils.findRequiredViewAsType(source, R.id.contents_img_ll, "field 'contentsImgLl'", LinearLayout.class);
        target.hhzoneIv = Utils.findRequiredViewAsType(source, R.id.hhzone_iv, "field 'hhzoneIv'", ImageView.class);
        target.newGoodsIv = Utils.findRequiredViewAsType(source, R.id.newGoods_iv, "field 'newGoodsIv'", ImageView.class);
    }

    /**
     * Releases everything the constructor set; a second call throws IllegalStateException because
     * target is already null, and overriding subclasses must call this method as well.
     */
    @Override
    @CallSuper
    public void unbind() {
        MallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call to unbind fail at the check above instead of
        // nulling the fields twice.
        this.target = null;

        // Every bound field on the fragment is nulled, so fragment code that runs after unbind
        // sees null for these views.
        target.shareIv = null;
        target.serviceIv = null;
        target.searchTv = null;
        target.hhZoneRll = null;
        target.newGoodsZoneRll = null;
        target.guesslikeRv = null;
        target.popRv = null;
        target.twinkling = null;
        target.hhTv = null;
        target.cxTv = null;
        target.mnTv = null;
        target.zsTv = null;
        target.qbTv = null;
        target.contentsLl = null;
        target.gapV = null;
        target.tagHh = null;
        target.tagGuess = null;
        target.tagPop = null;
        target.tagNewGoods = null;
        target.hhIv = null;
        target.cxIv = null;
        target.mnIv = null;
        target.zsIv = null;
        target.allIv = null;
        target.contentsImgLl = null;
        target.hhzoneIv = null;
        target.newGoodsIv = null;

        // Each listener refers to the fragment, so it is removed from its view before the stored
        // reference is dropped; the view and the fragment then no longer refer to each other
        // through it.
        view2131755225.setOnClickListener(null);
        view2131755225 = null;
        view2131755480.setOnClickListener(null);
        view2131755480 = null;
        view2131755144.setOnClickListener(null);
        view2131755144 = null;
        view2131755518.setOnClickListener(null);
        view2131755518 = null;
        view2131755520.setOnClickListener(null);
        view2131755520 = null;
        view2131755498.setOnClickListener(null);
        view2131755498 = null;
        view2131755500.setOnClickListener(null);
        view2131755500 = null;
        view2131755510.setOnClickListener(null);
        view2131755510 = null;
        view2131755502.setOnClickListener(null);
        view2131755502 = null;
        view2131755511.setOnClickListener(null);
        view2131755511 = null;
    }
}
