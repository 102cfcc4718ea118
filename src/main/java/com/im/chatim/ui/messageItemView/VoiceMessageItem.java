/*
 * Row view for voice messages that plays the clip on tap and animates a speaker icon during
 * playback. A tap clears the unplayed mark, records played as 1, then plays the local file.
 * Failing that, it plays a cached copy of the remote clip or one fetched by FileDownload. As
 * VoiceManager's play listener it gets startPlay and stopPlay, which drive the updateUI loop. As
 * the download listener it plays the file once the download finishes.
 */
package com.im.chatim.ui.messageItemView;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.im.chatim.ChatHelper;
import com.im.chatim.ChatManager.VoiceManager;
import com.im.chatim.R;
import com.im.chatim.bean.ChatMessage;
import com.im.chatim.util.FileDownload;
import com.im.chatim.util.FileUtil;
import com.im.chatim.util.IDownLoadListener;
import com.zjw.base.utils.ValidateUtils;

import java.io.File;

/**
 * @描述: 语音消息类
 */

public class VoiceMessageItem extends AbstChatItem implements VoiceManager.IPlayListener, IDownLoadListener {

    private ImageView playImage;
    /**
     * The local path wins over the remote content when both are set; the played flag is stored
     * through saveAsync before playback starts.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            findViewById(R.id.voiceMark).setVisibility(View.GONE);
            mMessage.setPlayed(1);
            mMessage.saveAsync();
            if (mMessage.getLocalUrl() == null) {
                playRemoteVoice(mMessage.getContent());
            } else {
                File file = new File(mMessage.getLocalUrl());
                VoiceManager.INSTANCE.playVoice(file, VoiceMessageItem.this);
            }
        }
    };
    /**
     * Index of the next animation frame, 0 to 2. It is never reset, so a new playback resumes from
     * the frame where the last one stopped.
     */
    int position = 0;

    public VoiceMessageItem(Context context, ChatMessage message, boolean needTime, boolean isNearChat) {
        super(context);
        mNeedTime = needTime;
        mMessage = message;
        mContext = context;
        View view;
        if (message.getUid().equals(ChatHelper.getUserInfo().getUid())) {
            view = LayoutInflater.from(context).inflate(R.layout.message_voice_to, this);
            // toPlay and fromPlay are already filled here, because field initializers run before
            // the constructor body wherever they appear in the source.
            targetImage = toPlay;
            defaultImage = R.mipmap.chat_voice_play;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.message_voice_from, this);
            targetImage = fromPlay;
            defaultImage = R.mipmap.chat_voice_play_from;
        }
        setLayout();
        view.findViewById(R.id.session_content).setOnClickListener(onClickListener);
    }

    public VoiceMessageItem(Context context, ChatMessage message, boolean needTime) {
        this(context, message, needTime, false);
    }

    /**
     * 设置语音消息布局
     */
    private void setLayout() {
        setCommonLayout();
        if (mMessage == null) {
            Log.i("ysc", "mMessage==null");
        }
        if (mMessage.getPlayed() == 0) {
            findViewById(R.id.voiceMark).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.voiceMark).setVisibility(View.GONE);
        }
        TextView contentTextView = findViewById(R.id.timesecend);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mMessage.getVoiceLength() / 1000; i++) {
            if (i < 5) {
                sb.append("  ");
            } else {
                sb.append(" ");
            }
        }
        if (mMessage.getUid().equals(ChatHelper.getUserInfo().getUid())) {
            // Integer division drops the fraction: a voiceLength of 3500 shows as 3 followed by a
            // double quote.
            contentTextView.setText(mMessage.getVoiceLength() / 1000 + "\"");
        } else {
            contentTextView.setText(mMessage.getVoiceLength() / 1000 + "\"");
        }
        playImage = findViewById(R.id.play);
    }

    /**
     * 查看本地是否有语音文件，如果有就直接播放，如果没有从服务器下载
     */
    private void playRemoteVoice(String url) {
        // A non-null result from getAMR is taken as the cached copy and played at once. Otherwise
        // a target file is created and filled by FileDownload, which reports back through the
        // listener methods below. No download starts if the file cannot be created or the url
        // fails validation.
        File file = FileUtil.getAMR(mContext,url);
        if (file != null) {
            VoiceManager.INSTANCE.playVoice(file, this);
            isPlaying = true;
        } else {
            file = FileUtil.createAMR(mContext,url);
            if (file != null && ValidateUtils.isValidate(url)) {
                FileDownload fileDownload = new FileDownload(this, file);
                fileDownload.execute(url);
            }
        }
    }

    private int[] fromPlay = new int[]{R.mipmap.play_from_1, R.mipmap.play_from_2, R.mipmap.play_from_3};
    private int[] toPlay = new int[]{R.mipmap.play_to_1, R.mipmap.play_to_2, R.mipmap.play_to_3};
    private int[] targetImage;
    private int defaultImage;
    private boolean isPlaying = false;
    /**
     * Each run shows the current frame and advances position through 0, 1, 2 and back to 0. While
     * isPlaying is set it reschedules itself every 500 ms; once the flag is cleared, the next run
     * restores the default icon. It also stops when the view has no handler, which is the case
     * when it is detached from a window.
     */
    private Runnable updateUI = new Runnable() {
        @Override
        public void run() {
            playImage.setImageResource(targetImage[position]);
            if (position < 2) {
                position++;
            } else {
                position = 0;
            }
            if (isPlaying) {
                if (getHandler() != null) {
                    getHandler().postDelayed(updateUI, 500);
                }
            } else {
                playImage.setImageResource(defaultImage);
            }
        }
    };

    @Override
    public void startPlay(MediaPlayer mediaPlayer) {
        isPlaying = true;
        post(updateUI);
    }

    @Override
    public void stopPlay(MediaPlayer mediaPlayer) {
        // Only clears the flag; the icon is reset at the next updateUI run, up to 500 ms later.
        isPlaying = false;
    }

    /**
     * Falls back to a download of the remote content; a cached copy that fails is not played again.
     */
    @Override
    public void onPlayError() {
        if (FileUtil.getAMR(mContext, mMessage.getContent()) == null) {
            playRemoteVoice(mMessage.getContent());
        }
    }

    @Override
    public void startDownload(int startLoad) {

    }

    @Override
    public void downloading(int len) {

    }

    @Override
    public void downLoadEnd(File file) {
        // Setting isPlaying here posts nothing; the icon animation starts only when startPlay is
        // called.
        VoiceManager.INSTANCE.playVoice(file, VoiceMessageItem.this);
        isPlaying = true;
    }

    /** A failed download is tried once more; after that another tap fetches it again. */
    private boolean retried;

    @Override
    public void downLoadError() {
        if (!retried) {
            retried = true;
            playRemoteVoice(mMessage.getContent());
        }
    }
}
