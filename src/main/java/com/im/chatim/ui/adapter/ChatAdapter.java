/*
 * Supplies chat rows to a list view from a list of ChatMessage objects. getItemViewType maps each
 * message's type code to one of five layout constants, and getView builds a row of the matching
 * AbstChatItem subclass. Each row is told whether to show a time header, which depends on the gap
 * to the previous message, so list order matters. setData swaps the whole list and redraws.
 */
package com.im.chatim.ui.adapter;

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

public class ChatAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports zero, so no position is ever requested from it.
     */
    private List<ChatMessage> messagesList;
    private Context mContext;
    private static final int VIEW_TYPE_TEXT = 0;
    private static final int VIEW_TYPE_IMAGE = 1;
    private static final int VIEW_TYPE_FACE = 2;
    private static final int VIEW_TYPE_VOICE = 3;
    private static final int VIEW_TYPE_BLEND = 4;

    public ChatAdapter(Context context, List<ChatMessage> messages) {
        super();
        this.mContext = context;
        messagesList = messages;

    }

    /**
     * Assigns the caller's list rather than copying it, so later changes to that list appear on
     * the next redraw.
     */
    public void setData(List<ChatMessage> lists) {
        messagesList = lists;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return (messagesList == null) ? 0 : messagesList.size();
    }

    @Override
    public ChatMessage getItem(int position) {
        return messagesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 3 gets its own constant but getView draws it with the text row, so it differs from
        // text only in its view-type bucket.
        ChatMessage item = messagesList.get(position);
        int itemType = VIEW_TYPE_TEXT;
        // 消息类型映射到布局类型，未知类型按文本处理
        switch (item.getType()) {
            case 1:
                itemType = VIEW_TYPE_TEXT;
                break;
            case 2:
                itemType = VIEW_TYPE_IMAGE;
                break;
            case 3:
                itemType = VIEW_TYPE_BLEND;
                break;
            case 6:
                itemType = VIEW_TYPE_FACE;
                break;
            case 7:
                itemType = VIEW_TYPE_VOICE;
                break;
            default:
                itemType = VIEW_TYPE_TEXT;
                break;
        }
        return itemType;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the constants, since every value from getItemViewType has to lie in the range
        // 0 to 4.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbstChatItem mView;
        int type = getItemViewType(position);
        ChatMessage message = getItem(position);
        boolean needTime = needTimeView(position, message);
        switch (type) {
            case VIEW_TYPE_BLEND:
            case VIEW_TYPE_TEXT:
                mView = new TextMessageItem(mContext, message, needTime);
                break;
            case VIEW_TYPE_IMAGE:
                mView = new ImageMessageItem(mContext, message, messagesList, needTime);
                break;
            case VIEW_TYPE_FACE:
                mView = new FaceMessageItem(mContext, message, needTime);
                break;
            case VIEW_TYPE_VOICE:
                mView = new VoiceMessageItem(mContext, message, needTime);
                break;
            default:
                throw new RuntimeException("ChatMessage type exception");
        }
        return mView;
    }

    /**
     * 根据消息时间，判断是否需要显示时间View
     *
     * @return true 需要显示
     */
    private boolean needTimeView(int position, ChatMessage message) {
        boolean need = true;
        if (position != 0) {
            ChatMessage lastMessage = getItem(position - 1);
            if (message.getCreate_time() - lastMessage.getCreate_time() > 5 * 60 * 1000) {
                need = true;
            } else {
                need = false;
            }
        }
        return need;
    }
}
