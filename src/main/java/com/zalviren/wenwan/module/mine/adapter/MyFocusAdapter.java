/*
 * Shows the list of members the user follows, one row per MyFocusItemBean, with a circular avatar,
 * the member's name and an unfollow button. Tapping unfollow opens a confirmation dialog.
 * Confirming shows a progress indicator and calls startCancelFocus, which posts the row's id to
 * the user_concerns delete endpoint. On success it broadcasts RefreshPersonalInfo, shows a toast
 * and drops the row from the list. The context given to the constructor must be a BaseActivity,
 * because both the dialog and the network callbacks cast it to show and hide progress.
 */
package com.zalviren.wenwan.module.mine.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.mine.bean.MyFocusItemBean;
import com.zalviren.wenwan.module.mine.event.RefreshPersonalInfo;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zalviren.wenwan.utils.ToastUtil;
import com.zjw.base.UI.BaseActivity;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.net.NetworkManager;
import com.zjw.base.utils.GsonUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MyFocusAdapter extends RecyclerArrayAdapter<MyFocusItemBean> {

    Context context;
    private LayoutInflater inflater;

    public MyFocusAdapter(Context context) {
        super(context);
        this.context = context;
        // The inflater is built once from the constructor's context and reused for every row
        // created in OnCreateViewHolder.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the parent supply layout params while RecyclerView
        // attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_my_focus, parent, false));
    }

    private OnItemSwipeMenuClickListener listener;

    public void setOnItemSwipeMenuClickListener(OnItemSwipeMenuClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends BaseViewHolder<MyFocusItemBean> {
        private TextView tvDelete;
        private ImageView ivHeadImg;
        private TextView tvName;
        private TextView tvCancelFocus;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHeadImg = itemView.findViewById(R.id.item_my_focus_head_img);
            tvName = itemView.findViewById(R.id.item_my_focus_name);
            tvCancelFocus = itemView.findViewById(R.id.item_my_focus_cancel_focus);
        }

        @Override
        public void setData(MyFocusItemBean data) {
            super.setData(data);
            GlideHelper.INSTANCE.loadCircleImage(ivHeadImg, data.getMember_avatar());

            tvName.setText(data.getMember_name());

            // The click listener is set again on every bind, so a recycled holder's button always
            // acts on the item most recently bound to it, captured by this lambda.
            tvCancelFocus.setOnClickListener(v -> {
                DialogUtil.showStyleDialog(MyFocusAdapter.this.context, "确定要取消关注吗?", "确定", "取消", true, new DialogUtil.StyleUnifiedDialogImpl() {
                    @Override
                    public void onOk(Dialog dialog) {
                        // The dialog is dismissed before progress is shown, so only the progress
                        // indicator stays on screen while the request runs.
                        dialog.dismiss();
                        ((BaseActivity) MyFocusAdapter.this.context).showProgress("操作中...");
                        startCancelFocus(data);
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
            });
        }
    }

    /**
     * The request sends a single "id" parameter. Both callbacks hide the progress indicator first,
     * which matches the showProgress call made in the dialog's onOk.
     */
    final void startCancelFocus(MyFocusItemBean data) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", data.getId());
        NetworkManager.INSTANCE.post("?act=user_concerns&op=delete", params, new NetworkManager.OnRequestCallBack() {
            @Override
            public void onOk(String response) {
                ((BaseActivity) context).hideProgress();
                // A response counts as success only when its JSON "code" field reads 200. Any
                // other value shows the failure toast and keeps the row.
                if (GsonUtils.getIntFromJSON(response, "code") == 200) {
                    // RefreshPersonalInfo is posted so that subscribers elsewhere can reload data
                    // that depends on the follow list.
                    EventBus.getDefault().post(new RefreshPersonalInfo());
                    ToastUtil.showToast(context, "取消关注成功");
                    remove(data);
                    notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(context, "取消关注失败");
                }
            }

            @Override
            public void onError(String errorMessage) {
                ((BaseActivity) context).hideProgress();
                ToastUtil.showToast(context, "取消关注失败，请检查网络连接");
            }
        });
    }

    /**
     * Implementations receive the adapter position of the row whose swipe-menu action was tapped.
     */
    public interface OnItemSwipeMenuClickListener {
        void onItemSwipeClick(int pos);
    }
}
