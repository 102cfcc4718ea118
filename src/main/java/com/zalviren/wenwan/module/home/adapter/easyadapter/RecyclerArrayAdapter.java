/*
 * Header views come first, then the items, so item i sits at adapter position header count plus i.
 * Each header has its own view type, all data rows share type 0, and every change to either list
 * redraws the whole list.
 */
package com.zalviren.wenwan.module.home.adapter.easyadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The list adapter of the app's screens: keeps the rows' data, shows header views above them and
 * reports a tapped row by its position in the data (headers not counted).
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Header n gets view type -1000 minus n, e.g. -1002 for the third header; onCreateViewHolder
     * turns that back into index 2.
     */
    private static final int TYPE_HEADER = -1000;

    private final Context mContext;
    /**
     * getAllData hands out a copy of this list, so adding to or removing from that copy does not
     * change the rows.
     */
    private final List<T> mObjects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return mContext;
    }

    public void add(T object) {
        mObjects.add(object);
        notifyDataSetChanged();
    }

    /**
     * A null collection adds nothing but still refreshes the list.
     */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        notifyDataSetChanged();
    }

    public void remove(T object) {
        // Only the first equal entry is removed, and the list is redrawn only when one was found.
        if (mObjects.remove(object)) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    /**
     * The position counts data rows only; an adapter position must first have getHeaderCount
     * subtracted.
     */
    public T getItem(int position) {
        return mObjects.get(position);
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        // Data rows all share type 0, so a subclass's OnCreateViewHolder always receives 0.
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header types are -1000 or below, so -1001 maps back to header index 1.
        if (viewType <= TYPE_HEADER) {
            final ItemView header = headers.get(TYPE_HEADER - viewType);
            // Header holders are plain holders around the header's view; onBindViewHolder
            // refreshes them through onBindView, not setData.
            return new BaseViewHolder(header.onCreateView(parent)) {
            };
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        // The position is read at tap time, so it stays right after rows move; with one header,
        // adapter position 3 reports data position 2. Negative positions and a missing listener
        // are ignored.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - headers.size();
            if (mItemClickListener != null && position >= 0) {
                mItemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
        } else {
            // A data row gets the item at its adapter position minus the header count.
            holder.setData(mObjects.get(position - headers.size()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** A view shown above the rows. */
    public interface ItemView {
        /**
         * onCreateView makes the header's view when its holder is created; onBindView refreshes
         * that view each time the row is bound.
         */
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnMoreListener {
    }

    public interface OnNoMoreListener {
    }

    public interface OnErrorListener {
    }
}
