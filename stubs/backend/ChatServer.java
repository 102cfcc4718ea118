/*
 * Stand-in for the live-room chat server (ws://meet.xpro.im:8080/xgate/websocket/<room>?nickname=..),
 * which can't be had here: a Java-WebSocket server on loopback. The room is the path. Each text a
 * member sends goes to everyone in the room, the sender included, and is kept as the room's
 * history; a newcomer gets that history, the others a join notice, and a leave notice when one
 * goes. Frames are the JSON of com.dalratec.android.DalratecMessage: type 0 a message (nickName,
 * sendTime, payload = the text sent), 1 the history (messages), 3 a join and 4 a leave (payload a
 * line of text). Tests start it on a free port; main starts it alone.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class ChatServer extends WebSocketServer {
    private final Map<String, JsonArray> histories = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    private ChatServer(int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
    }

    /** Starts on the port (0: a free one) and returns once it listens. */
    public static ChatServer start(int port) {
        ChatServer server = new ChatServer(port);
        server.start();
        try {
            server.started.await();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    public static void main(String[] args) {
        System.out.println("chat: " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8090).url());
    }

    /** The base URL the app's chat setting takes: a room's path follows it. */
    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/";
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public synchronized void onOpen(WebSocket conn, ClientHandshake handshake) {
        String[] target = handshake.getResourceDescriptor().split("\\?", 2);
        String nickname = "";
        if (target.length > 1 && target[1].startsWith("nickname=")) {
            try {
                nickname = URLDecoder.decode(target[1].substring(9), "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
                nickname = target[1].substring(9);
            }
        }
        conn.setAttachment(new String[]{target[0], nickname});
        JsonArray history = histories.computeIfAbsent(target[0], room -> new JsonArray());
        if (history.size() > 0) {
            JsonObject frame = new JsonObject();
            frame.addProperty("type", 1);
            frame.add("messages", history);
            conn.send(frame.toString());
        }
        sendToRoom(conn, frame(3, nickname, nickname + " 进入了房间"), false);
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String[] member = conn.getAttachment();
        if (member != null) {
            sendToRoom(conn, frame(4, member[1], member[1] + " 离开了房间"), false);
        }
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        String[] member = conn.getAttachment();
        JsonObject frame = frame(0, member[1], text);
        histories.get(member[0]).add(frame);
        sendToRoom(conn, frame, true);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    private static JsonObject frame(int type, String nickName, String payload) {
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type);
        frame.addProperty("nickName", nickName);
        frame.addProperty("sendTime", String.valueOf(System.currentTimeMillis()));
        frame.addProperty("payload", payload);
        return frame;
    }

    /** Sends the frame to the members in the sender's room, the sender too when withSender. */
    private void sendToRoom(WebSocket sender, JsonObject frame, boolean withSender) {
        String room = sender.<String[]>getAttachment()[0];
        for (WebSocket conn : getConnections()) {
            String[] member = conn.getAttachment();
            if (member != null && member[0].equals(room) && (withSender || conn != sender) && conn.isOpen()) {
                conn.send(frame.toString());
            }
        }
    }
}
