/*
 * Stand-in for the Easemob IM client's chat manager (com.hyphenate.chat): the send and receive
 * side of the in-process message switch (see EMClient). Files of image and voice messages are
 * copied into the switch's keeping, and the receiver gets them as a file URL.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<EMMessage>> waiting = new HashMap<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void sendMessage(EMMessage message) {
        String from = EMClient.getInstance().getCurrentUser();
        if (from == null) {
            message.fail(201, "User is not logged in");
            return;
        }
        if (message.getBody() instanceof EMFileMessageBody) {
            EMFileMessageBody body = (EMFileMessageBody) message.getBody();
            try {
                File kept = File.createTempFile("em_", "_" + new File(body.localUrl).getName());
                Files.copy(new File(body.localUrl).toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
                body.remoteUrl = kept.toURI().toString();
            } catch (IOException e) {
                message.fail(400, "File upload failed: " + body.localUrl);
                return;
            }
        }
        message.from = from;
        synchronized (this) {
            waiting.computeIfAbsent(message.getTo(), to -> new ArrayList<>()).add(message);
        }
        message.succeed();
        deliver();
    }

    /** Hands the signed-in chat id the messages kept for it. */
    void deliver() {
        List<EMMessage> messages;
        synchronized (this) {
            messages = waiting.remove(EMClient.getInstance().getCurrentUser());
        }
        if (messages != null) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(messages);
            }
        }
    }
}
