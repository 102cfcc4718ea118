package com.zalviren.wenwan.module.living.ui;

import com.zalviren.wenwan.constant.Constants;
import com.zalviren.wenwan.module.hot.bean.AuctionChatMessageBean;
import com.dalratec.android.DalratecMessage;
import com.zjw.base.utils.GsonUtils;

class PublishLiveActivity$18$1 implements Runnable {
    final PublishLiveActivity$18 this$1;
    final DalratecMessage val$message;

    PublishLiveActivity$18$1(PublishLiveActivity$18 this$1, DalratecMessage dalratecMessage) {
        this.this$1 = this$1;
        this.val$message = dalratecMessage;
    }

    @Override
    public void run() {
        // Wraps the raw payload as a type 4 chat entry, then overwrites message.payload with that
        // JSON, which changes the message object for every holder.
        AuctionChatMessageBean messageBean = new AuctionChatMessageBean();
        messageBean.setContent(this.val$message.payload);
        messageBean.setType(Constants.auctionTypeJoin);
        this.val$message.payload = GsonUtils.serializedToJson(messageBean);
        PublishLiveActivity.access$700(this.this$1.this$0, this.val$message);
        // Adds one to the local room count per join and shows it, for example 12 becomes 13.
        this.this$1.this$0.roomUserCount = this.this$1.this$0.roomUserCount + 1;
        this.this$1.this$0.roomCountTv.setText("房间人数：" + this.this$1.this$0.roomUserCount);
    }
}
