/*
 * Shows the replies to one comment as rows of "name：content", laying out only the first three and
 * collapsing every later row to zero size. The parent comment's view holder builds a new instance
 * on each bind and hands it the "more replies" label of that comment row. Each row's setData
 * decides from its own adapter position whether to show itself or hide itself and reveal that
 * shared label.
 */
package com.zalviren.wenwan.module.tie_ba.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.tie_ba.bean.CommentItemBean;

/**
 * 评价的评价
 */

public class InnerCommentListAdapter extends RecyclerArrayAdapter<CommentItemBean.ReturnBean> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Label owned by the enclosing comment row; rows here only ever make it visible and never hide
     * it.
     */
    private TextView tvMoreComment;
    
    public InnerCommentListAdapter(Context context, TextView tvMoreComment) {
        super(context);
        this.context = context;
        this.tvMoreComment = tvMoreComment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_inner_comment, parent, false));
    }

    private class ViewHolder extends BaseViewHolder<CommentItemBean.ReturnBean> {

        private View itemView;
        private TextView tvInnerContent;
        private View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvInnerContent = itemView.findViewById(R.id.item_inner_comment_content);
            rootView = itemView.findViewById(R.id.item_root_view);
        }

        @Override
        public void setData(CommentItemBean.ReturnBean data) {
            super.setData(data);
            // Positions 0, 1 and 2 are shown and any later position is collapsed; with 5 replies,
            // rows 3 and 4 collapse and the label is shown.
            if (getAdapterPosition() >= 3) {
                setVisibility(false);
                tvMoreComment.setVisibility(View.VISIBLE);
            } else {
                setVisibility(true);
                tvInnerContent.setText(data.getName() + "：" + data.getContent());
            }
        }

        /**
         * Setting GONE alone is paired with a zero size so the row takes no space; the visible
         * branch must restore WRAP_CONTENT/MATCH_PARENT because a holder collapsed at position 4
         * can be recycled for position 1. The cast relies on the item view having been inflated
         * into the RecyclerView parent.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            // Re-applies the changed params so the new size takes effect in the next layout pass.
            itemView.setLayoutParams(param);
        }
    }
}
