/*
 * Stand-in for the Easemob IM client's message (com.hyphenate.chat), part of the in-process message
 * switch (see EMClient): the addressee, the sender once sent, a file body for images and voice,
 * the string attributes and the send callback.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    private final String to;
    private final EMMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();
    private EMCallBack callback;
    String from;

    private EMMessage(String to, EMMessageBody body) {
        this.to = to;
        this.body = body;
    }

    /** The text itself travels in the app's "ext" attribute. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(to, null);
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginal, String to) {
        return new EMMessage(to, new EMFileMessageBody(filePath));
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return new EMMessage(to, new EMFileMessageBody(filePath));
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, JSONObject value) {
        attributes.put(name, value.toString());
    }

    public String getStringAttribute(String name, String defaultValue) {
        return attributes.containsKey(name) ? attributes.get(name) : defaultValue;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    void succeed() {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    void fail(int code, String error) {
        if (callback != null) {
            callback.onError(code, error);
        }
    }
}
