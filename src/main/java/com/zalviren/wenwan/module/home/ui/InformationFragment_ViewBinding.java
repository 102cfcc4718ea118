/*
 * Connects InformationFragment's fields to the views of its inflated layout and routes clicks on
 * the four column images to onViewClicked. The constructor looks up each view by ID and fails if
 * one is missing or of the wrong type. unbind undoes every step and may run only once.
 */
package com.zalviren.wenwan.module.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.wenwan.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class InformationFragment_ViewBinding implements Unbinder {
    private InformationFragment target;

    /**
     * The four clickable image views are kept so unbind can remove their listeners.
     */
    private View hhView;
    private View cxView;
    private View zsView;
    private View fcView;

    @UiThread
    public InformationFragment_ViewBinding(final InformationFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // One lookup serves both the field and the click listener, and the message names both for
        // the error raised when the view is absent.
        View view = Utils.findRequiredView(source, R.id.hh_iv, "field 'hhIv' and method 'onViewClicked'");
        target.hhIv = Utils.castView(view, R.id.hh_iv, "field 'hhIv'", ImageView.class);
        hhView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap doesn't
        // open the outline screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tagHh = Utils.findRequiredViewAsType(source, R.id.tag_hh, "field 'tagHh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cx_iv, "field 'cxIv' and method 'onViewClicked'");
        target.cxIv = Utils.castView(view, R.id.cx_iv, "field 'cxIv'", ImageView.class);
        cxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tagCx = Utils.findRequiredViewAsType(source, R.id.tag_cx, "field 'tagCx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zs_iv, "field 'zsIv' and method 'onViewClicked'");
        target.zsIv = Utils.castView(view, R.id.zs_iv, "field 'zsIv'", ImageView.class);
        zsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tagZs = Utils.findRequiredViewAsType(source, R.id.tag_zs, "field 'tagZs'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fc_iv, "field 'fcIv' and method 'onViewClicked'");
        target.fcIv = Utils.castView(view, R.id.fc_iv, "field 'fcIv'", ImageView.class);
        fcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tagFc = Utils.findRequiredViewAsType(source, R.id.tag_fc, "field 'tagFc'", TextView.class);
        target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'homeRefreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationFragment target = this.target;
        // target is cleared on the first call, so a second unbind is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // InformationFragment's callbacks test these nulled fields before touching views after the
        // view is destroyed.
        target.recyclerView = null;
        target.hhIv = null;
        target.tagHh = null;
        target.cxIv = null;
        target.tagCx = null;
        target.zsIv = null;
        target.tagZs = null;
        target.fcIv = null;
        target.tagFc = null;
        target.homeRefreshLayout = null;

        // Listeners are removed so the views no longer call back into the fragment.
        hhView.setOnClickListener(null);
        hhView = null;
        cxView.setOnClickListener(null);
        cxView = null;
        zsView.setOnClickListener(null);
        zsView = null;
        fcView.setOnClickListener(null);
        fcView = null;
    }
}
