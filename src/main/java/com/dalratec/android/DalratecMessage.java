/*
 * Public-field data holder for one chat message; a message can also carry a nested list of earlier
 * messages.
 */
package com.dalratec.android;

import java.util.List;

public class DalratecMessage {
    //发送者的昵称
    public String nickName;
    public String sendTime;
    public String payload;
    //消息类型
    public int type;
    public int backgroundColor;
    //历史消息（type 为 LIST 时）
    public List<DalratecMessage> messages;

    @Override
    public String toString() {
        // The nested messages list is left out, so a list-type message prints only its own fields.
        return "DalratecMessage{" +
                "nickName='" + nickName + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", payload='" + payload + '\'' +
                ", type=" + type +
                ", backgroundColor=" + backgroundColor +
                '}';
    }
}
