/*
 * Stand-in for the Easemob IM client's callback (com.hyphenate), part of the in-process message
 * switch in com.hyphenate.chat.EMClient.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
