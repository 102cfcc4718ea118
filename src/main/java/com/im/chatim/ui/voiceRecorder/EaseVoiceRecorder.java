package com.im.chatim.ui.voiceRecorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;

/**
 * Records one voice message at a time as AMR into the app's cache, and reports the microphone's
 * level to the given handler every 100 ms while it records.
 */
public class EaseVoiceRecorder {
    private final Handler micHandler;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public EaseVoiceRecorder(Handler micHandler) {
        this.micHandler = micHandler;
    }

    private final Runnable level = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
                micHandler.sendEmptyMessage(recorder.getMaxAmplitude());
                micHandler.postDelayed(this, 100);
            }
        }
    };

    /** Starts a take and gives its file's path, or null if the microphone can't be had. */
    public String startRecording(Context context) {
        discardRecording();
        file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            return null;
        }
        startTime = System.currentTimeMillis();
        micHandler.post(level);
        return file.getPath();
    }

    /** Ends the take: its length in seconds, 0 or less if too short, 401 if nothing was recorded. */
    public int stopRecording() {
        if (recorder == null) {
            return 401;
        }
        try {
            recorder.stop();
        } finally {
            recorder.release();
            recorder = null;
        }
        if (!file.isFile() || file.length() == 0) {
            file.delete();
            return 401;
        }
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    public void discardRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // nothing was recorded yet
            }
            recorder.release();
            recorder = null;
            file.delete();
        }
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getPath();
    }
}
