/*
 * Binds the top-level comments of a post: avatar, time, text, like count and like state, plus a
 * nested list of replies shown through InnerCommentListAdapter. Tapping the like area posts an add
 * or delete action to the server; on a code of 200 it updates the bean, icon and count locally and
 * posts RefreshTieBaListEvent. The context must be a BaseActivity, since progress dialogs are
 * shown and hidden through it. Reply taps are passed to the listener set with
 * setOnReplyClickListener together with the row's nested adapter, and the "more" label opens
 * CommentListActivity with the comment's fields.
 */
package com.zalviren.wenwan.module.tie_ba.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.im.chatim.util.DateUtil;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.tie_ba.bean.CommentItemBean;
import com.zalviren.wenwan.module.tie_ba.event.RefreshTieBaListEvent;
import com.zalviren.wenwan.module.tie_ba.ui.CommentListActivity;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.UI.BaseActivity;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TieBaDetailCommentAdapter extends RecyclerArrayAdapter<CommentItemBean> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Optional; reply taps do nothing while it is null.
     */
    private OnReplyClickListener listener;


    public TieBaDetailCommentAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_tie_ba_detail_comment, parent, false));
    }

    class ViewHolder extends BaseViewHolder<CommentItemBean> {

        private ImageView ivHeadImage;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvContent;
        /**
         * Replaced with a fresh instance on every setData, so the reply listener always gets the
         * one for the comment currently bound.
         */
        private InnerCommentListAdapter adapter;
        private LinearLayout innerCommentLayout;
        private TextView tvReply;
        private LinearLayout likeLayout;
        private RecyclerView innerRecycler;
        private TextView tvMoreComment;
        private TextView tvLikeCount;
        private ImageView ivLikeImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHeadImage = itemView.findViewById(R.id.item_tie_ba_comment_head_img);
            ivLikeImage = itemView.findViewById(R.id.item_tie_ba_like_img);
            tvName = itemView.findViewById(R.id.item_tie_ba_comment_name);
            tvTime = itemView.findViewById(R.id.item_tie_ba_comment_time);
            tvContent = itemView.findViewById(R.id.item_tie_ba_comment_content);
            innerCommentLayout = itemView.findViewById(R.id.item_tie_ba_comment_list_layout);
            likeLayout = itemView.findViewById(R.id.item_detail_like_layout);
            tvReply = itemView.findViewById(R.id.item_detail_replay_tv);
            innerRecycler = itemView.findViewById(R.id.item_tie_ba_comment_list);
            tvMoreComment = itemView.findViewById(R.id.item_tie_ba_more_comment);
            tvLikeCount = itemView.findViewById(R.id.item_tie_ba_comment_like_count);
        }

        @Override
        public void setData(CommentItemBean data) {
            super.setData(data);
            // An empty or null avatar URL falls back to the bundled placeholder.
            if (TextUtils.isEmpty(data.getHead_pic())) {
                GlideHelper.INSTANCE.loadCircleImage(ivHeadImage, R.drawable.head_icon);
            } else {
                GlideHelper.INSTANCE.loadCircleImage(ivHeadImage, data.getHead_pic());
            }
            tvName.setText(data.getName());
            // create_time is read as seconds and scaled to milliseconds, e.g. "1500000000" becomes
            // 1500000000000; a non-numeric string throws NumberFormatException.
            tvTime.setText(DateUtil.postTime(Long.parseLong(data.getCreate_time()) * 1000));
            tvContent.setText(data.getContent());
            tvLikeCount.setText(data.getLike_count());
            // has_count 0 means not liked; any other value is drawn as liked.
            if (data.getHas_count() == 0) {
                //没有点赞
                ivLikeImage.setImageResource(R.drawable.tie_ba_like_icon);
            } else {
                ivLikeImage.setImageResource(R.drawable.tie_ba_detail_like_selected);
            }

            // The time extra is the raw seconds string, not the formatted text.
            tvMoreComment.setOnClickListener(v -> {
                Intent intent = new Intent(context, CommentListActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("head_img", data.getHead_pic());
                intent.putExtra("name", data.getName());
                intent.putExtra("time", data.getCreate_time());
                intent.putExtra("content", data.getContent());
                context.startActivity(intent);
            });

            // The flag is read at tap time, so after a successful like has set has_count to 1 the
            // next tap cancels instead.
            likeLayout.setOnClickListener(v -> {
                if (data.getHas_count() == 0) {
                    //开始点赞
                    startClickLike(data, ivLikeImage,tvLikeCount);
                } else {
                    cancelClickLike(data, ivLikeImage,tvLikeCount);
                    //取消点赞
                }
            });


            tvReply.setOnClickListener(v -> {
                //回复评价
                if (listener != null) {
                    // The position is taken when tapped, not when bound.
                    listener.onReplyClick(adapter, data, data.getDynamic_id(), data.getId(), getAdapterPosition());
                }
            });

            LogCatUtil.e("devuser", "刷新...:" + data.getReturnX());
            // Above 3 replies both the label and the reply block show, e.g. "5" gives "查看全部5条回复";
            // 0 hides both; 1 to 3 shows the block only. When the count is empty neither is
            // touched and the recycled view keeps its old visibility; a non-numeric count throws.
            if (!TextUtils.isEmpty(data.getComment_count())) {
                if (Integer.parseInt(data.getComment_count()) > 3) {
                    tvMoreComment.setVisibility(View.VISIBLE);
                    innerCommentLayout.setVisibility(View.VISIBLE);
                    tvMoreComment.setText("查看全部" + data.getComment_count() + "条回复");
                } else if (Integer.parseInt(data.getComment_count()) == 0) {
                    tvMoreComment.setVisibility(View.GONE);
                    innerCommentLayout.setVisibility(View.GONE);
                } else {
                    tvMoreComment.setVisibility(View.GONE);
                    innerCommentLayout.setVisibility(View.VISIBLE);
                }
            }

            // A new layout manager and adapter per bind keep replies of a previously bound comment
            // out of this row; the inner adapter can still turn the label visible when it binds a
            // fourth reply.
            innerRecycler.setLayoutManager(new LinearLayoutManager(context));
            innerRecycler.setAdapter(adapter = new InnerCommentListAdapter(context, tvMoreComment));
            List<CommentItemBean.ReturnBean> innerCommentListBean = data.getReturnX();
            adapter.addAll(innerCommentListBean);
        }
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a progress dialog, then posts the comment id to add_action. On code 200 it increments
     * the count parsed from like_count ("7" becomes "8"), writes it back into the bean and sets
     * has_count to 1, so a later rebind or tap sees the liked state without refetching. Any other
     * code only hides the dialog, with no message; a network error also toasts.
     */
    private void startClickLike(CommentItemBean data, ImageView ivLikeImage, TextView tvLikeCount) {
        ((BaseActivity) context).showProgress("点赞中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", data.getId());
        params.put("target_type", "2");
        params.put("type", "2");
        NetworkManager.INSTANCE.post("?act=dynamic&op=add_action", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                if (GsonUtils.getIntFromJSON(response, "code") == 200) {
                    EventBus.getDefault().post(new RefreshTieBaListEvent());
                    ivLikeImage.setImageResource(R.drawable.tie_ba_detail_like_selected);
                    int likeCount = Integer.parseInt(data.getLike_count()) + 1;
                    tvLikeCount.setText("" + likeCount);
                    data.setLike_count("" + likeCount);
                    data.setHas_count(1);
                    ((BaseActivity) context).hideProgress();
                } else {
                    ((BaseActivity) context).hideProgress();
                }
            }

            @Override
            public void onError(String errorMessage) {
                ((BaseActivity) context).hideProgress();
                ToastUtil.showToast(context, "点赞失败，请检查网络！");
            }
        });
    }

    /**
     * Mirror of startClickLike using delete_action: on code 200 the count goes down by one ("8"
     * becomes "7") and has_count returns to 0, otherwise the dialog is just hidden or an error
     * toast shown.
     */
    private void cancelClickLike(CommentItemBean data, ImageView ivLikeImage, TextView tvLikeCount) {
        ((BaseActivity) context).showProgress("取消点赞中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", data.getId());
        params.put("target_type", "2");
        params.put("type", "2");
        NetworkManager.INSTANCE.post("?act=dynamic&op=delete_action", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                if (GsonUtils.getIntFromJSON(response, "code") == 200) {
                    EventBus.getDefault().post(new RefreshTieBaListEvent());
                    int likeCount = Integer.parseInt(data.getLike_count()) - 1;
                    tvLikeCount.setText("" + likeCount);
                    data.setLike_count("" + likeCount);
                    data.setHas_count(0);
                    ivLikeImage.setImageResource(R.drawable.tie_ba_like_icon);
                    ((BaseActivity) context).hideProgress();
                } else {
                    ((BaseActivity) context).hideProgress();
                }
            }

            @Override
            public void onError(String errorMessage) {
                ((BaseActivity) context).hideProgress();
                ToastUtil.showToast(context, "取消点赞失败，请检查网络！");
            }
        });
    }


    /**
     * Called with the row's current inner adapter, the comment bean, its dynamic_id and id, and
     * the row position at tap time.
     */
    public interface OnReplyClickListener {
        void onReplyClick(InnerCommentListAdapter adapter, CommentItemBean data, String dynamicId, String commentId, int position);
    }
}
