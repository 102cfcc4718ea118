/*
 * Feeds a post-editing RecyclerView grid: one cell for each picked LocalMedia, followed by an add
 * cell while fewer than selectMax are picked. getItemCount and getItemViewType both measure
 * against list.size(), so the add cell is the position equal to the list's size.
 * onCreateViewHolder builds a plain TextView for the add cell and inflates item_grid_image for
 * media, and onBindViewHolder attaches the click handling. setList, setSelectMax and
 * setOnItemClickListener only store what they are given; the list is the caller's own object, and
 * no notify call is made.
 */
package com.zalviren.wenwan.module.tie_ba.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.utils.ViewUtil;
import com.zjw.base.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖的图片/视频格子: the picked media, then an "add" cell while fewer than selectMax are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;

    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Holds 9 until setSelectMax changes it.
     */
    private int selectMax = 9;
    private onAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // With 3 picked and a maximum of 9, this gives 4 cells, the last being the add cell; with
        // 9 picked it gives 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list already holds selectMax items, no position equals its size, so every cell
        // is media.
        return position == list.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ADD) {
            TextView add = new TextView(context);
            add.setText("+添加");
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.parseColor("#EEEEEE"));
            // Fills the cell's width and is 80dp high.
            add.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dp2px(context, 80)));
            view = add;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);
        }
        // ViewHolder is abstract, so an empty anonymous subclass is enough here.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // Prefers the compressed file when one exists and falls back to the original path
        // otherwise.
        GlideHelper.INSTANCE.loadImage((ImageView) holder.itemView.findViewById(R.id.grid_image),
                media.getCompressPath() != null ? media.getCompressPath() : media.getPath());
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // Reads the holder's current position at click time, because the position bound
                // earlier can be stale after items shift without a rebind.
                itemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }
}
