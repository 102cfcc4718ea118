/*
 * Binds each post in a list to its row: author, post time, text, share/like/comment counts, like
 * icon, a photo grid or a video thumbnail, and the avatar. Row clicks lead to three actions: the
 * avatar opens the author's publish screen, the share area builds a share payload and shows a
 * share dialog, and the like area adds or removes a like on the server. On a 200 reply, the like
 * handlers update the item object and the row's views in place and post a list-refresh event. Both
 * like paths cast the stored context to BaseActivity to show and hide progress, so the adapter
 * must be built with such an activity.
 */
package com.zalviren.wenwan.module.tie_ba.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.im.chatim.util.DateUtil;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.helper.ShareHelper;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.mine.bean.ShareBean;
import com.zalviren.wenwan.module.tie_ba.bean.TieBaItemBean;
import com.zalviren.wenwan.module.tie_ba.event.RefreshTieBaListEvent;
import com.zalviren.wenwan.module.tie_ba.ui.MyPublishActivity;
import com.zalviren.wenwan.net.Apis;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.PicassoUtil;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zalviren.wenwan.utils.ViewUtil;
import com.zalviren.wenwan.weiget.NoScrollGridView;
import com.zjw.base.UI.BaseActivity;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;
import com.zjw.base.utils.LogCatUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * List adapter for post items; each row is built by the inner ViewHolder, and the share and like
 * actions live in the private methods below.
 */
public class TieBaPagerRecyclerAdapter extends RecyclerArrayAdapter<TieBaItemBean> {


    /**
     * Used to inflate rows, start activities, build grid adapters and show toasts; the like calls
     * also cast it to BaseActivity for the progress dialog.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * When true, the avatar click listener is still set but does nothing.
     */
    private boolean isMyPublish;

    public TieBaPagerRecyclerAdapter(Context context, boolean isMyPublish) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isMyPublish = isMyPublish;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, leaving attachment to the
        // list.
        return new ViewHolder(inflater.inflate(R.layout.item_tie_ba, parent, false));
    }

    class ViewHolder extends BaseViewHolder<TieBaItemBean> {
        private NoScrollGridView photoGrid;
        private ImageView ivHead, ivLikeImg;
        private TextView tvName, tvTime, tvContent, tvShareCount, tvLikeCount, tvCommentCount;
        private LinearLayout shareLayout, likeLayout;
        private ImageView ivVideo;
        private FrameLayout videoLayout;
        private View line;

        public ViewHolder(View itemView) {
            super(itemView);
            photoGrid = itemView.findViewById(R.id.item_tie_ba_photo_grid);
            ivHead = itemView.findViewById(R.id.item_tie_ba_head_img);
            ivLikeImg = itemView.findViewById(R.id.item_tie_ba_like_img);
            tvName = itemView.findViewById(R.id.item_tie_ba_name);
            tvTime = itemView.findViewById(R.id.item_tie_ba_time);
            tvContent = itemView.findViewById(R.id.item_tie_ba_content);
            tvShareCount = itemView.findViewById(R.id.item_tie_ba_share_count);
            tvLikeCount = itemView.findViewById(R.id.item_tie_ba_like_count);
            tvCommentCount = itemView.findViewById(R.id.item_tie_ba_comment_count);
            shareLayout = itemView.findViewById(R.id.item_tie_ba_share_layout);
            likeLayout = itemView.findViewById(R.id.item_tie_ba_like_layout);
            ivVideo = itemView.findViewById(R.id.item_tie_ba_video_img);
            videoLayout = itemView.findViewById(R.id.item_tie_ba_video_layout);
            line = itemView.findViewById(R.id.item_tie_ba_line);
        }

        @Override
        public void setData(TieBaItemBean data) {
            super.setData(data);
            // 禁用图片网格，使点击落到整个条目上
            photoGrid.setClickable(false);
            photoGrid.setPressed(false);
            photoGrid.setEnabled(false);
            ivHead.setOnClickListener(view -> {
                // Only when not in the publish list does the avatar open MyPublishActivity,
                // passing the item's uid under the "uid" extra.
                if (!isMyPublish) {
                    String uid = data.getUid();
                    Intent intent = new Intent(context, MyPublishActivity.class);
                    intent.putExtra("uid", uid);
                    context.startActivity(intent);
                }
            });

            shareLayout.setOnClickListener(view -> startShare(data));
            likeLayout.setOnClickListener(view -> {
                // has_count picks the action: 0 adds a like, any other value removes it; the
                // handlers flip it after a 200 reply, so the next tap takes the other branch.
                if (data.getHas_count() == 0) {
                    startClickLike(data, ivLikeImg, tvLikeCount);
                } else {
                    cancelClickLike(data, ivLikeImg, tvLikeCount);
                }

            });

            // Hides the separator on the last row only; with 5 items, position 4 equals size - 1
            // and loses its line, while positions 0 to 3 keep it.
            if (getAdapterPosition() == getAllData().size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            tvName.setText(data.getName());
            // create_time holds whole seconds as text and is scaled to milliseconds, e.g. "90"
            // becomes 90000; non-numeric text makes parseLong throw.
            tvTime.setText(DateUtil.postTime(Long.parseLong(data.getCreate_time()) * 1000));

            if (!TextUtils.isEmpty(data.getDescription())) {
                tvContent.setText(data.getDescription());
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }

            // Counts are kept as strings on the item; the like handlers parse like_count and write
            // it back as a string.
            tvShareCount.setText(data.getShare_count());
            tvLikeCount.setText(data.getLike_count());
            tvCommentCount.setText(data.getComment_count());
            // The icon follows the same has_count rule as the click handler, so a liked item shows
            // the selected drawable.
            ivLikeImg.setImageResource(data.getHas_count() == 0 ? R.drawable.tie_ba_like_icon : R.drawable.tie_ba_detail_like_selected);

            // Photos take precedence: with any pic text the grid is shown and the video frame
            // hidden; only without pics is the video frame considered.
            if (TextUtils.isEmpty(data.getPic())) {
                photoGrid.setVisibility(View.GONE);
                // The frame is shown if either the video or its thumbnail is non-empty, but only
                // video_pic is loaded into it.
                if (!TextUtils.isEmpty(data.getVideo()) || !TextUtils.isEmpty(data.getVideo_pic())) {
                    videoLayout.setVisibility(View.VISIBLE);
                    GlideHelper.INSTANCE.loadImage(ivVideo, data.getVideo_pic());
                } else {
                    videoLayout.setVisibility(View.GONE);
                }
            } else {
                photoGrid.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                // A fresh grid adapter is built on each bind from the item's image list.
                photoGrid.setAdapter(new ImageGridAdapter(context, data.getImageList()));
            }

            if (TextUtils.isEmpty(data.getHead_pic())) {
                // An empty head_pic falls back to the bundled head icon, so a recycled row never
                // keeps the previous author's avatar.
                GlideHelper.INSTANCE.loadCircleImage(ivHead, R.drawable.head_icon);
            } else {
                GlideHelper.INSTANCE.loadCircleImage(ivHead, data.getHead_pic());
            }
        }
    }

    /**
     * Grid adapter that shows one image per URL in the given list.
     */
    private class ImageGridAdapter extends BaseAdapter {
        private ArrayList<String> images;
        private Context context;
        private LayoutInflater inflater;

        public ImageGridAdapter(Context context, ArrayList<String> images) {
            this.context = context;
            this.images = images;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list yields an empty grid instead of failing.
            return images == null ? 0 : images.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            MyViewHolder holder = null;
            // New cells get a holder stored as the view's tag; reused cells read it back.
            if (convertView == null) {
                holder = new MyViewHolder();
                convertView = inflater.inflate(R.layout.item_grid_image, viewGroup, false);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }

            // The image view is looked up on every call, so the holder field is set for both new
            // and reused cells.
            holder.gridImage = convertView.findViewById(R.id.grid_image);

            ViewUtil.getScreenWidthPixels(context);

            // Loads the URL at position i into the cell through PicassoUtil.
            PicassoUtil.loadFitImage(context, images.get(i), holder.gridImage);


            return convertView;
        }

        private class MyViewHolder {
            ImageView gridImage;
        }

    }


    /**
     * 开始进行分享
     */
    private void startShare(TieBaItemBean data) {
        // The share image is chosen like the row display: the first photo if any, else the video
        // thumbnail if a video or thumbnail exists, else no picture.
        ShareBean shareBean = new ShareBean();
        if (TextUtils.isEmpty(data.getPic())) {//无图时分享视频图片
            if (!TextUtils.isEmpty(data.getVideo()) || !TextUtils.isEmpty(data.getVideo_pic())) {
                shareBean.setPic(data.getVideo_pic());
            }
        } else {
            // pic holds comma-separated URLs; "a.jpg,b.jpg" gives "a.jpg".
            String imgUrl = data.getPic().split(",")[0];
            shareBean.setPic(imgUrl);
        }

        shareBean.setTitle(data.getName());
        // The share link is the base share URL with the post id appended.
        shareBean.setUrl(Apis.shareUrl + data.getId());
        LogCatUtil.e("shareLog", "Apis.shareUrl+data.getId():" + Apis.shareUrl + data.getId());


        if (!TextUtils.isEmpty(data.getDescription())) {
            shareBean.setText(data.getDescription());
        } else {
            // Text is never left empty: an absent description becomes two spaces.
            shareBean.setText("  ");
        }
        // Every channel callback sends the same payload and then dismisses the dialog.
        DialogUtil.showShareBottomDialog(context, new DialogUtil.ShareBottomDialogImpl() {
            @Override
            public void onWeChatShare(Dialog dialog) {
                ShareHelper.INSTANCE.shareToWeChat(context, shareBean);
                dialog.dismiss();
            }

            @Override
            public void onWeChatFriendShare(Dialog dialog) {
                ShareHelper.INSTANCE.shareToWeChatFriend(context, shareBean);
                dialog.dismiss();
            }

            @Override
            public void onQQShare(Dialog dialog) {
                ShareHelper.INSTANCE.shareToQQ(context, shareBean);
                dialog.dismiss();
            }

            @Override
            public void onQQFriendShare(Dialog dialog) {
                ShareHelper.INSTANCE.shareToQQFriend(context, shareBean);
                dialog.dismiss();
            }
        });

    }

    /**
     * 开始点赞
     */
    private void startClickLike(TieBaItemBean data, ImageView ivLikeImg, TextView tvLikeCount) {

        ((BaseActivity) context).showProgress("点赞中...");
        // Adding and removing a like send the same three parameters; only the op in the request
        // path differs.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", data.getId());
        params.put("target_type", "1");
        params.put("type", "2");
        NetworkManager.INSTANCE.post("?act=dynamic&op=add_action", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                // Only a JSON code of 200 changes local state; any other code just hides the
                // progress, with no message.
                if (GsonUtils.getIntFromJSON(response, "code") == 200) {
                    // Subscribers to RefreshTieBaListEvent are told the list changed before the
                    // row is updated.
                    EventBus.getDefault().post(new RefreshTieBaListEvent());
                    ivLikeImg.setImageResource(R.drawable.tie_ba_detail_like_selected);
                    // The count is parsed from the stored string and increased, e.g. "7" becomes
                    // 8, then stored back so later binds and an unlike start from 8.
                    int likeCount = Integer.parseInt(data.getLike_count()) + 1;
                    tvLikeCount.setText(likeCount + "");
                    data.setLike_count(likeCount + "");
                    // Marks the item as liked so the next tap on this row removes the like.
                    data.setHas_count(1);
                    ((BaseActivity) context).hideProgress();
                } else {

                    ((BaseActivity) context).hideProgress();
                }
            }

            // A transport failure hides the progress and shows a network toast; the item and views
            // stay unchanged.
            @Override
            public void onError(String errorMessage) {

                ((BaseActivity) context).hideProgress();
                ToastUtil.showToast(context, "点赞失败，请检查网络！");
            }
        });

    }

    /**
     * 取消点赞
     */
    private void cancelClickLike(TieBaItemBean data, ImageView ivLikeImg, TextView tvLikeCount) {

        ((BaseActivity) context).showProgress("取消点赞中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", data.getId());
        params.put("target_type", "1");
        params.put("type", "2");
        // Same parameters as adding a like, sent to the delete_action op.
        NetworkManager.INSTANCE.post("?act=dynamic&op=delete_action", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                if (GsonUtils.getIntFromJSON(response, "code") == 200) {
                    EventBus.getDefault().post(new RefreshTieBaListEvent());
                    // Mirror of the add path: "8" becomes 7, stored back with has_count reset to 0
                    // and the plain like icon.
                    int likeCount = Integer.parseInt(data.getLike_count()) - 1;
                    tvLikeCount.setText(likeCount + "");
                    data.setLike_count(likeCount + "");
                    data.setHas_count(0);
                    ivLikeImg.setImageResource(R.drawable.tie_ba_like_icon);
                    ((BaseActivity) context).hideProgress();
                } else {

                    ((BaseActivity) context).hideProgress();
                }
            }

            // As with adding, a failed request only hides the progress and shows a toast.
            @Override
            public void onError(String errorMessage) {

                ((BaseActivity) context).hideProgress();
                ToastUtil.showToast(context, "取消点赞失败，请检查网络！");
            }
        });

    }


}
