/*
 * Holds the member as the chat module uses them. MessageFactory copies uid, avatar and display
 * name into each new message, and the chat id and password sign the IM in. TextMessageItem
 * compares the uid with a message's uid to choose the member's own layout.
 */
package com.im.chatim.bean;

/**
 * The signed-in member as the chat sees them: member id, avatar, display name and chat account.
 */
public class UserInfo {
    private String uid;
    private String avatar;
    private String display_name;
    /**
     * ChatHelper.init signs in only when this chat id passes ValidateUtils.isValidate.
     */
    private String chat_id;
    private String chat_pwd;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public String getChat_pwd() {
        return chat_pwd;
    }

    public void setChat_pwd(String chat_pwd) {
        this.chat_pwd = chat_pwd;
    }
}
