/*
 * Binds PreviousRecordFragment's recycler field to the view with id previous_record_recycler
 * inside the given root view, and unbind clears that field again. unbind may run only once.
 */
package com.zalviren.wenwan.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.wenwan.R;

public class PreviousRecordFragment_ViewBinding implements Unbinder {
    private PreviousRecordFragment target;

    @UiThread
    public PreviousRecordFragment_ViewBinding(PreviousRecordFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.previous_record_recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviousRecordFragment target = this.target;
        // Because target is set to null right after this check, a second unbind call fails here
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
