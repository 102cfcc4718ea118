/*
 * Stand-in for the Easemob IM client's body of an image or voice message (com.hyphenate.chat):
 * the sender's file and, once sent through the switch (see EMChatManager), the URL it is kept at.
 */
package com.hyphenate.chat;

public class EMFileMessageBody extends EMMessageBody {
    final String localUrl;
    String remoteUrl;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
