/*
 * Renders live-auction chat rows from messages whose payload is JSON: each bind parses the payload
 * into an AuctionChatMessageBean and picks a layout by its type. Text types show message_tv and
 * hide the gift row; gift messages do the opposite.
 */
package com.zalviren.wenwan.module.living.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalviren.wenwan.R;
import com.zalviren.wenwan.constant.Constants;
import com.zalviren.wenwan.helper.UserHelper;
import com.zalviren.wenwan.module.home.adapter.easyadapter.BaseViewHolder;
import com.zalviren.wenwan.module.home.adapter.easyadapter.RecyclerArrayAdapter;
import com.zalviren.wenwan.module.hot.bean.AuctionChatMessageBean;
import com.dalratec.android.DalratecMessage;
import com.zjw.base.glide.GlideHelper;
import com.zjw.base.utils.GsonUtils;

public class ChatMessageListAdapter extends RecyclerArrayAdapter<DalratecMessage> {


    public ChatMessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_chat_msg, parent, false));
    }

    /**
     * Holds one chat row. Holders are reused for different messages, so every handled type sets
     * both views' visibility explicitly.
     */
    static class ViewHolder extends BaseViewHolder<DalratecMessage> {
        TextView message_tv;
        LinearLayout gift_llt;
        TextView giftName_tv;
        ImageView gift_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            message_tv = (TextView) itemView.findViewById(R.id.message_tv);
            gift_llt = (LinearLayout) itemView.findViewById(R.id.gift_llt);
            giftName_tv = (TextView) itemView.findViewById(R.id.giftName_tv);
            gift_iv = (ImageView) itemView.findViewById(R.id.gift_iv);
        }

        @Override
        public void setData(DalratecMessage data) {
            // Parsing runs on every bind, so scrolling back reparses the same payloads.
            AuctionChatMessageBean bean = GsonUtils.jsonToBean(data.payload, AuctionChatMessageBean.class);
            switch (bean.getType()) {
                case Constants.auctionTypeMessage:
                    // Compares the sender uid with the logged-in member id; a match shows the 'me'
                    // label instead of the sender's nickname.
                    if (bean.getUid().equals(UserHelper.getUserInfo().getMember_id())) {
                        message_tv.setText("我：" + bean.getContent());
                    } else {
                        message_tv.setText(bean.getNickName() + "：" + bean.getContent());
                    }
                    gift_llt.setVisibility(View.GONE);
                    message_tv.setVisibility(View.VISIBLE);
                    break;
                // Bids show the nickname, a bid label and the price value.
                case Constants.auctionTypePrice:
                    message_tv.setText(bean.getNickName() + "出价：" + bean.getPrice());
                    gift_llt.setVisibility(View.GONE);
                    message_tv.setVisibility(View.VISIBLE);
                    break;
                // These three numeric types show the content text as it is, with no sender prefix.
                case 2:
                case 4:
                case 5:
                    message_tv.setText(bean.getContent());
                    gift_llt.setVisibility(View.GONE);
                    message_tv.setVisibility(View.VISIBLE);
                    break;
                // Gift rows join the nickname and content with no separator and load the gift
                // picture through Glide.
                case Constants.auctionTypeGift://礼物
                    gift_llt.setVisibility(View.VISIBLE);
                    message_tv.setVisibility(View.GONE);

                    giftName_tv.setText(bean.getNickName() + bean.getContent());
                    GlideHelper.INSTANCE.loadImage(gift_iv, bean.getGifPic());
                    break;
            }
        }
    }

}
