/*
 * Marker event with no data, posted by ChatActivity when it is destroyed.
 */
package com.im.chatim.event;

public class NewChatMessageEvent {
    public NewChatMessageEvent(){

    }
}
