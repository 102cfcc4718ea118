/*
 * Binds live-auction items into rows that show the goods name and image, and reacts to taps on the
 * cover. Each tap either opens a login prompt or starts the live viewing screen. The token is read
 * when the tap happens, not when the row is bound, so a login that finishes later takes effect
 * without a rebind.
 */
package com.zalviren.wenwan.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.home.bean.LivingBean;
import com.zalviren.wenwan.module.living.ui.LiveSeeActivity;
import com.zalviren.wenwan.module.mine.ui.LoginActivity;
import com.zalviren.wenwan.utils.DialogUtil;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.helper.BaseUserHelper;

public class LivingAdapter extends RecyclerArrayAdapter<LivingBean> {
    Context mContext;
    private LayoutInflater inflater;

    public LivingAdapter(Context context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_living, parent, false));
    }

    class ViewHolder extends BaseViewHolder<LivingBean> {

        ImageView liveTv, coverIv;
        TextView livingContentTv, livingTagTv;

        public ViewHolder(View itemView) {
            super(itemView);
            liveTv = itemView.findViewById(R.id.live_tv);
            livingContentTv = itemView.findViewById(R.id.living_content_tv);
            livingTagTv = itemView.findViewById(R.id.living_tag_tv);
            coverIv = itemView.findViewById(R.id.cover_iv);
        }

        public void setData(LivingBean data) {
            super.setData(data);
            livingContentTv.setText(data.getGoods_name());

            // The goods image is drawn into liveTv, not coverIv. In this code coverIv only gets
            // the click handler.
            GlideHelper.INSTANCE.loadImage(liveTv,data.getGoods_image());

            // Without a login token, ask the user to log in before opening the live room
            coverIv.setOnClickListener(v -> {
                // TextUtils.isEmpty counts both a null token and an empty one as logged out.
                if (TextUtils.isEmpty(BaseUserHelper.getCurrentToken())) {
                    DialogUtil.showStyleHintDialog(getContext(), "提示", "您未登录，请先登录后再观看直播！", "去登陆", new DialogUtil.StyleHintDialogImpl() {
                        @Override
                        public void onOk() {
                            // onOk only opens the login screen and does not go on to the live
                            // room, so the user has to tap the cover again after logging in.
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    });
                } else {
                    // Passes the fare increase, goods id, live room id and end time straight from
                    // the bean, in that order, which is the order LiveSeeActivity.startActivity
                    // takes them.
                    LiveSeeActivity.startActivity(mContext,data.getFare_increase(),data.getGoods_id(),data.getLive_room_id(),data.getEnd_time());
                }
            });
        }
    }
}
