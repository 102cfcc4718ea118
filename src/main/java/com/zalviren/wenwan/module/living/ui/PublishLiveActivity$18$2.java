/*
 * Handles a user-leave event. The message's raw payload is wrapped in an AuctionChatMessageBean of
 * leave type, and the payload is replaced with that bean's JSON. The message then goes to the
 * activity through access$700, and the local room count drops by one and is shown.
 */
package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.constant.Constants;
import com.zalviren.wenwan.module.hot.bean.AuctionChatMessageBean;
import com.dalratec.android.DalratecMessage;
import com.zjw.base.utils.GsonUtils;

class PublishLiveActivity$18$2 implements Runnable {
    final PublishLiveActivity$18 listener;
    final DalratecMessage message;

    PublishLiveActivity$18$2(PublishLiveActivity$18 listener, DalratecMessage dalratecMessage) {
        this.listener = listener;
        this.message = dalratecMessage;
    }

    @Override
    public void run() {
        AuctionChatMessageBean messageBean = new AuctionChatMessageBean();
        messageBean.setContent(this.message.payload);
        messageBean.setType(Constants.auctionTypeLeave);
        // The payload is overwritten in place, so the original text survives only as the bean's
        // content.
        this.message.payload = GsonUtils.serializedToJson(messageBean);
        PublishLiveActivity.access$700(this.listener.activity, this.message);
        // There is no floor: a count of 13 becomes 12, and a count of 0 becomes -1.
        this.listener.activity.roomUserCount = this.listener.activity.roomUserCount - 1;
        this.listener.activity.roomCountTv.setText("房间人数：" + this.listener.activity.roomUserCount);
    }
}
