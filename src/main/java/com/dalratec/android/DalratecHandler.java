package com.dalratec.android;

import android.app.Activity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * The live-room chat client: a WebSocket to base + room + "?nickname=" + name. What it sends goes
 * to everyone in the room, itself included; the server's frames, the opening, the closing and the
 * errors reach its listener on the activity's UI thread.
 */
public class DalratecHandler extends WebSocketClient {
    private final Activity mActivity;
    private final String mNickname;
    private DalratecParser.DalratecListener mListener = new DalratecParser.DalratecListener() {
    };

    public DalratecHandler(URI uri, Activity activity) {
        // The handshake carries ASCII only: a Chinese nickname goes percent-encoded.
        super(URI.create(uri.toASCIIString()));
        mActivity = activity;
        String query = uri.getQuery();
        mNickname = query == null ? null : query.substring(query.indexOf('=') + 1);
    }

    public void addListener(DalratecParser.DalratecListener listener) {
        mListener = listener;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        mActivity.runOnUiThread(() -> {
            mListener.onOpen();
            mListener.onConnect();
            mListener.onLoginSuccess(mNickname);
        });
    }

    @Override
    public void onMessage(String frame) {
        mActivity.runOnUiThread(() -> DalratecParser.parse(frame, mListener));
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        mActivity.runOnUiThread(() -> {
            mListener.onClose();
            mListener.onClose(String.valueOf(code));
            mListener.onClose(code, reason, remote);
        });
    }

    @Override
    public void onError(Exception e) {
        mActivity.runOnUiThread(() -> {
            mListener.onError(String.valueOf(e));
            mListener.onError(e);
        });
    }
}
