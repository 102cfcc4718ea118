/*
 * Feeds a ListView with chat messages. Each message's numeric type is mapped to one of five view
 * types, and getView builds a new item view of the matching class for that type. getView also
 * passes a flag saying whether the row shows a time header, found by comparing the message's
 * create time with the previous row's, so the list is read in stored order. setData swaps the
 * whole list and redraws, and a null list counts as zero rows.
 */
package com.zalviren.wenwan.module.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.im.chatim.bean.ChatMessage;
import com.im.chatim.ui.messageItemView.AbstChatItem;
import com.im.chatim.ui.messageItemView.FaceMessageItem;
import com.im.chatim.ui.messageItemView.ImageMessageItem;
import com.im.chatim.ui.messageItemView.TextMessageItem;
import com.im.chatim.ui.messageItemView.VoiceMessageItem;

import java.util.List;

/**
 * 聊天适配器
 */
public class AppChatAdapter extends BaseAdapter {

    private Context mContext;
    private static final int VIEW_TYPE_TEXT = 0;
    private static final int VIEW_TYPE_IMAGE = 1;
    private static final int VIEW_TYPE_FACE = 2;
    private static final int VIEW_TYPE_VOICE = 3;
    private static final int VIEW_TYPE_BLEND = 4;
    /**
     * Held by reference, not copied; getItem and getItemViewType index straight into it, so they
     * are only valid for positions below getCount.
     */
    private List<ChatMessage> messagesList;

    public AppChatAdapter(Context context, List<ChatMessage> messagesList) {
        mContext = context;
        this.messagesList = messagesList;
    }

    public void setData(List<ChatMessage> messagesList) {
        this.messagesList = messagesList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messagesList == null ? 0 : messagesList.size();
    }

    @Override
    public ChatMessage getItem(int i) {
        return messagesList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever setData changes the list.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Types with no case, for example 5, fall to the default and render as text.
        int type = messagesList.get(position).getType();
        // map the message type to one of the adapter's view types
        switch (type) {
            case 2:
                viewType = VIEW_TYPE_IMAGE;
                break;
            case 6:
                viewType = VIEW_TYPE_FACE;
                break;
            case 7:
                viewType = VIEW_TYPE_VOICE;
                break;
            case 1:
                viewType = VIEW_TYPE_TEXT;
                break;
            case 3:
                viewType = VIEW_TYPE_BLEND;
                break;
            default:
                viewType = VIEW_TYPE_TEXT;
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the five VIEW_TYPE constants, 0 to 4, because the list view sizes its
        // recycling pools from this count.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage item = getItem(position);
        boolean needTime = needTimeView(position, item);
        AbstChatItem chatItem;
        switch (getItemViewType(position)) {
            // Blend messages share the text item view.
            case VIEW_TYPE_BLEND:
            case VIEW_TYPE_TEXT://文字
                chatItem = new TextMessageItem(mContext, item, needTime);
                break;
            case VIEW_TYPE_IMAGE://图片
                chatItem = new ImageMessageItem(mContext, item, messagesList, needTime);
                break;
            case VIEW_TYPE_FACE:
                chatItem = new FaceMessageItem(mContext, item,needTime);
                break;
            case VIEW_TYPE_VOICE://语音
                chatItem = new VoiceMessageItem(mContext, item,needTime);
                break;
            default:
                throw new RuntimeException("ChatMessage type exception");
        }
        return chatItem;
    }

    /**
     * Decides the time header for one row. For example, create times 1,000,000 and 1,300,001
     * differ by 300,001 and show a header, while a gap of exactly 300,000 does not, since the test
     * is strictly greater.
     */
    private boolean needTimeView(int position, ChatMessage item) {
        // Row 0 has no predecessor, so it always shows the time.
        if (position == 0) return true;
        ChatMessage preItem = getItem(position - 1);
        long preTime = preItem.getCreate_time();
        long time = item.getCreate_time();
        //大于五分钟
        return time - preTime > 300000;
    }
}
