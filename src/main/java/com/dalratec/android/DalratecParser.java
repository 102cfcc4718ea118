package com.dalratec.android;

import com.google.gson.Gson;

import java.util.List;

/**
 * Reads the chat server's frames, each the JSON of a DalratecMessage whose type tells what it is
 * (a room message, the room's history in messages, a member joining or leaving), and hands it to
 * every listener callback that stands for that event.
 */
public class DalratecParser {
    static final int JOIN = 3;
    static final int LEAVE = 4;

    /**
     * The screens implement the callbacks they need: each has a no-op default.
     */
    public interface DalratecListener {
        /** A room message. */
        int CHAT = 0;
        /** The room's history: the messages are in DalratecMessage.messages. */
        int LIST = 1;
        /** Named by the anchor's listener; the server sends none. */
        int AUCTION = 2;

        default void onOpen() {
        }

        default void onConnect() {
        }

        default void onLoginSuccess(String user) {
        }

        default void onSendSuccess(String id) {
        }

        default void onClose() {
        }

        default void onClose(String closeCode) {
        }

        default void onClose(int code, String reason, boolean remote) {
        }

        default void onJoin(DalratecMessage message) {
        }

        default void onLeave(DalratecMessage message) {
        }

        default void onMessage(DalratecMessage message) {
        }

        default void onMsgArrived(DalratecMessage message) {
        }

        default void onMessagesArrived(List<DalratecMessage> messages) {
        }

        default void onChangeName(DalratecMessage message) {
        }

        default void onHistory(List<DalratecMessage> messages) {
        }

        default void onTrailerMessage(String trailerMessage) {
        }

        default void onError(String errmsg) {
        }

        default void onError(Exception e) {
        }
    }

    private static final Gson GSON = new Gson();

    static void parse(String frame, DalratecListener listener) {
        DalratecMessage message = GSON.fromJson(frame, DalratecMessage.class);
        switch (message.type) {
            case DalratecListener.LIST:
                listener.onHistory(message.messages);
                listener.onMessagesArrived(message.messages);
                listener.onMsgArrived(message);
                break;
            case JOIN:
                listener.onJoin(message);
                break;
            case LEAVE:
                listener.onLeave(message);
                break;
            default:
                listener.onMessage(message);
                listener.onMsgArrived(message);
        }
    }
}
