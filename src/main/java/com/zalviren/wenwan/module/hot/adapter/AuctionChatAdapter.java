/*
 * Shows auction chat messages as left or right rows by decoding each message's JSON payload into
 * an AuctionChatMessageBean. A message whose uid equals the logged-in member's id goes on the
 * right and is labelled "我". Any other message goes on the left with the sender's nickname. A
 * payload of type 2 is drawn as a system message and replaces the adapter's single shared
 * CountDownTimer. When that timer finishes it calls the OnAuctionEnd listener set through
 * setOnAuctionEnd, and onCancel cancels whichever timer was stored last.
 */
package com.zalviren.wenwan.module.hot.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class AuctionChatAdapter extends RecyclerArrayAdapter<DalratecMessage> {
    /**
     * There is one timer field for the whole adapter. Each system message that is bound overwrites
     * it, so onCancel reaches only the latest one.
     */
    private CountDownTimer timer;

    public AuctionChatAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_auction_chat, parent, false));
    }

    /**
     * Does nothing when no system message has been bound yet.
     */
    public void onCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Every row holds both a left and a right set of views. Since holders are recycled between the
     * user's own messages and other people's, setData must show one set and hide the other on
     * every bind.
     */
    class ViewHolder extends BaseViewHolder<DalratecMessage> {

        ImageView leftAvatar_iv;
        TextView leftName_tv;
        TextView leftMessage_tv;
        ImageView rightAvatar_iv;
        TextView rightName_tv;
        TextView rightMessage_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            leftAvatar_iv = itemView.findViewById(R.id.leftAvatar_iv);
            leftName_tv = itemView.findViewById(R.id.leftName_tv);
            leftMessage_tv = itemView.findViewById(R.id.leftMessage_tv);

            rightAvatar_iv = itemView.findViewById(R.id.rightAvatar_iv);
            rightName_tv = itemView.findViewById(R.id.rightName_tv);
            rightMessage_tv = itemView.findViewById(R.id.rightMessage_tv);
        }

        @Override
        public void setData(DalratecMessage bean) {
            // A null result means the payload could not be mapped. In that case nothing in the row
            // is changed.
            AuctionChatMessageBean m = GsonUtils.jsonToBean(bean.payload, AuctionChatMessageBean.class);
            if (m != null) {
                ImageView iv;
                TextView tv_name;
                TextView tv_content;
                // Compares the sender uid with the logged-in member's id to pick the side.
                if (m.getUid().equals(UserHelper.getUserInfo().getMember_id())) {
                    showRight();
                    iv = rightAvatar_iv;
                    tv_name = rightName_tv;
                    tv_name.setText("我");
                    tv_content = rightMessage_tv;

                } else {
                    showLeft();
                    iv = leftAvatar_iv;
                    tv_name = leftName_tv;
                    leftName_tv.setText(m.getNickName());
                    tv_content = leftMessage_tv;
                }


                // Type 2 is checked before the two Constants types. A price message with content
                // "100" shows as "出价100". Any other type leaves the avatar and content views
                // untouched.
                if (m.getType() == 2) {
                    showSystemMsg(iv, tv_name, tv_content, m);
                } else if (m.getType() == Constants.auctionTypeMessage) {
                    GlideHelper.INSTANCE.loadCircleImage(iv, m.getAvatar());
                    tv_content.setText(m.getContent());
                } else if (m.getType() == Constants.auctionTypePrice) {
                    GlideHelper.INSTANCE.loadCircleImage(iv, m.getAvatar());
                    tv_content.setText("出价" + m.getContent());
                }

            }

        }

        /**
         * Replaces the chosen side's avatar with the launcher icon and its name with "系统" in red,
         * then shows the message content. It then creates a 10-second timer that ticks every
         * second and stores it in the adapter field so that onCancel can cancel it.
         */
        private void showSystemMsg(ImageView iv, TextView name, final TextView msg, AuctionChatMessageBean m) {
            GlideHelper.INSTANCE.loadCircleImage(iv, R.mipmap.ic_launcher);
            name.setTextColor(ContextCompat.getColor(getContext(), R.color.text_red));
            name.setTextColor(ContextCompat.getColor(getContext(), R.color.text_red));
            name.setText("系统");
            msg.setText(m.getContent());
            //倒计时
            timer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long l) {
                    // Integer division drops the fraction, so 9800 ms left shows as "倒计时：9秒".
                    msg.setText("倒计时：" + l / 1000 + "秒");

                }

                @Override
                public void onFinish() {
                    // If no listener has been set, the end of the countdown is ignored.
                    if (onAuctionEnd != null) {
                        onAuctionEnd.onEnd();
                    }

                }
            };
        }

        /**
         * Both show methods set all six views, so a recycled row never shows both sides at once.
         */
        private void showLeft() {
            leftAvatar_iv.setVisibility(View.VISIBLE);
            leftName_tv.setVisibility(View.VISIBLE);
            leftMessage_tv.setVisibility(View.VISIBLE);

            rightAvatar_iv.setVisibility(View.GONE);
            rightName_tv.setVisibility(View.GONE);
            rightMessage_tv.setVisibility(View.GONE);
        }

        private void showRight() {
            leftAvatar_iv.setVisibility(View.GONE);
            leftName_tv.setVisibility(View.GONE);
            leftMessage_tv.setVisibility(View.GONE);

            rightAvatar_iv.setVisibility(View.VISIBLE);
            rightName_tv.setVisibility(View.VISIBLE);
            rightMessage_tv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Called when a system message's countdown finishes.
     */
    public interface OnAuctionEnd {
        void onEnd();
    }

    public OnAuctionEnd onAuctionEnd;

    public void setOnAuctionEnd(OnAuctionEnd onAuctionEnd) {
        this.onAuctionEnd = onAuctionEnd;
    }
}
