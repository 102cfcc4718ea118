/*
 * RecyclerArrayAdapter creates these holders and calls setData when a data row is bound. A holder
 * finds its data index through the adapter of the RecyclerView it is attached to.
 */
package com.zalviren.wenwan.module.home.adapter.easyadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a RecyclerArrayAdapter; setData is handed the row's item.
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Subclasses fill their views here; header rows are never given data.
     */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The position in the data list, headers not counted. */
    protected int getDataPosition() {
        RecyclerView.Adapter adapter = getOwnerAdapter();
        int position = getAdapterPosition();
        // With two headers, adapter position 5 is data position 3; any other adapter gives the raw
        // position.
        if (adapter instanceof RecyclerArrayAdapter) {
            return position - ((RecyclerArrayAdapter) adapter).getHeaderCount();
        }
        return position;
    }

    private RecyclerView.Adapter getOwnerAdapter() {
        // Null while the row is not attached to a RecyclerView, and the raw position is then
        // returned.
        if (itemView.getParent() instanceof RecyclerView) {
            return ((RecyclerView) itemView.getParent()).getAdapter();
        }
        return null;
    }
}
