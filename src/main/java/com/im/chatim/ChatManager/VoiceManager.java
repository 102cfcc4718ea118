/*
 * Keeps at most one MediaPlayer and its listener. playVoice first stops any current playback, then
 * prepares and starts the file synchronously. Completion or the next playVoice call releases the
 * player and reports stopPlay.
 */
package com.im.chatim.ChatManager;

import android.media.MediaPlayer;

import java.io.File;

/**
 * Plays one voice message at a time: starting one stops the one before.
 */
public enum VoiceManager {
    INSTANCE;

    public interface IPlayListener {
        void startPlay(MediaPlayer mediaPlayer);

        void stopPlay(MediaPlayer mediaPlayer);

        void onPlayError();
    }

    private MediaPlayer player;
    private IPlayListener listener;

    public void playVoice(File file, final IPlayListener playListener) {
        // Stopping first reports stopPlay to the previous listener and frees its player before the
        // new player is created.
        stop();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        listener = playListener;
        try {
            mediaPlayer.setDataSource(file.getPath());
            // When playback ends, stop releases this player and reports stopPlay.
            mediaPlayer.setOnCompletionListener(mp -> stop());
            mediaPlayer.prepare();
            mediaPlayer.start();
            playListener.startPlay(mediaPlayer);
        } catch (Exception e) {
            mediaPlayer.release();
            player = null;
            listener = null;
            playListener.onPlayError();
        }
    }

    private void stop() {
        // The null check makes a repeated stop, or a stop before any playback, do nothing.
        if (player != null) {
            player.release();
            listener.stopPlay(player);
            player = null;
            listener = null;
        }
    }
}
