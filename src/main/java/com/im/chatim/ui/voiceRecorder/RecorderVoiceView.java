/*
 * A hold-to-talk voice recorder widget that inflates a layout and drives an EaseVoiceRecorder from
 * touches on its record button. A press measures the button, the delete icon and the dashed line,
 * plays a short pulse animation and starts recording. Each move checks whether the finger now lies
 * over the delete icon to the right of the button and updates the icon and status text. Release
 * either discards the recording or stops it and passes the file path and length to the registered
 * callback. The touch cases share state through fields: press coordinates, sizes measured on the
 * press, and the delete flag set during moves.
 */
package com.im.chatim.ui.voiceRecorder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.im.chatim.ChatHelper;
import com.im.chatim.R;
import com.zjw.base.utils.LogCatUtil;

/**
 * Package com.im.chatim.ui.voiceRecorder
 * 自定义语音录制View
 */

public class RecorderVoiceView extends FrameLayout {

    /**
     * Child views looked up from the inflated layout; the delete icon sits to the right of the
     * button, separated by the tv_line view.
     */
    private ImageView recorderButtonIv, recorderDeleteIv;
    private TextView tv_line, status_tv;
    private EaseVoiceRecorder voiceRecorder;
    /**
     * downX/downY are set on each press and moveX/moveY on each move, all relative to the record
     * button; moveXT/moveYT are the offsets of the current point from the press point.
     */
    private float downX, downY, moveX, moveY, moveXT, moveYT;
    /**
     * Re-measured on every press, so size changes between gestures are picked up; the move logic
     * treats the delete icon as starting lineWidth past the button's right edge.
     */
    private int singleTouchOutRangeHeight, recorderButtonWidth,
            recorderButtonHeight, deleteButtonHeight, deleteButtonWidth,
            lineWidth;
    /**
     * Cleared on each press, recomputed on moves and read on release to choose between discarding
     * and sending.
     */
    private boolean isDeleteRecorder;
    /**
     * Handed to the recorder at construction; handleMessage has no body, so any message the
     * recorder posts has no effect.
     */
    protected Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    public RecorderVoiceView(@NonNull Context context) {
        this(context, null);
    }

    public RecorderVoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecorderVoiceView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the root's own layout params are ignored and addView below
        // attaches it with default FrameLayout params.
        View voice_recorder = LayoutInflater.from(getContext()).inflate(R.layout.voice_recorder, null);
        recorderButtonIv = (ImageView) voice_recorder.findViewById(R.id.recorderButtonIv);
        recorderDeleteIv = (ImageView) voice_recorder.findViewById(R.id.recorderDeleteIv);
        tv_line = (TextView) voice_recorder.findViewById(R.id.tv_line);
        status_tv = (TextView) voice_recorder.findViewById(R.id.status_tv);
        setTouchListener();
        addView(voice_recorder);
        // One recorder instance serves every gesture for the lifetime of this view.
        voiceRecorder = new EaseVoiceRecorder(micImageHandler);

    }

    /**
     * Stays null until setVoiceRecorderCallback is called; while null, a successful recording is
     * still stopped but its result goes nowhere.
     */
    private VoiceRecorderCallback mVoiceRecorderCallback;

    public interface VoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private void setTouchListener() {
        recorderButtonIv.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Uses getAction rather than getActionMasked, so secondary-pointer events carry a
                // pointer index, match no case and are only consumed.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e("RecorderVoiceView", "触摸按下 X=" + event.getX() + "  Y=" + event.getY());
                        // 获取 长按按钮的宽、高 获取 取消按钮的宽、高
                        recorderButtonWidth = recorderButtonIv.getWidth();
                        recorderButtonHeight = recorderButtonIv.getHeight();
                        deleteButtonWidth = recorderDeleteIv.getHeight();
                        deleteButtonHeight = recorderDeleteIv.getHeight();
                        // 获取按钮的范围 1.边长 均分 2.左右缩放 各缩放一半
                        singleTouchOutRangeHeight = (recorderButtonHeight - deleteButtonHeight) / 2;
                        // 获取 虚线的 宽
                        lineWidth = tv_line.getWidth();

                        // 获取 按下处坐标位置
                        downX = event.getX();
                        downY = event.getY();
                        isDeleteRecorder = false;

                        // 1.长按按钮 己按下 点击 前 放大
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setFillAfter(true);
                        scaleAnimation.setDuration(200);

                        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // 2.长按按钮 己按下 点击 后 缩小
                                ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                                scaleAnimation1.setFillAfter(true);
                                scaleAnimation1.setDuration(200);
                                recorderButtonIv.setAnimation(scaleAnimation1);
                                scaleAnimation1.startNow();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });

                        recorderButtonIv.setAnimation(scaleAnimation);
                        scaleAnimation.startNow();
                        status_tv.setText("正在录音");
                        // Recording starts on every press with the application context, before any
                        // move is seen.
                        voiceRecorder.startRecording(ChatHelper.getAppContext());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.e("RecorderVoiceView", "触摸移动 X=" + event.getX() + "  Y=" + event.getY());
                        // 获取 移动处坐标位置
                        moveX = event.getX();
                        moveY = event.getY();
                        moveXT = moveX - downX;
                        moveYT = moveY - downY;

                        // 0~button是否在范围内
                        if (downY > 0 && downY < singleTouchOutRangeHeight) {
                            // 右上范围
                            if (moveX > downX && moveY > downY) {
                                // 横坐标范围是否在删除按钮那里
                                if (moveXT > recorderButtonWidth - downX + lineWidth && moveXT < (recorderButtonWidth - downX + lineWidth + deleteButtonWidth)) {
                                    //纵坐标范围是否在删除按钮那里
                                    if (moveYT > singleTouchOutRangeHeight - downY && moveYT < (singleTouchOutRangeHeight - downY + deleteButtonHeight)) {
                                        isDeleteRecorder = true;
                                    } else {
                                        isDeleteRecorder = false;
                                    }
                                } else {
                                    isDeleteRecorder = false;
                                }
                            } else {
                                isDeleteRecorder = false;
                            }
                            // 与删除按钮同高的移动区
                        } else if (downY > singleTouchOutRangeHeight && downY < (singleTouchOutRangeHeight + deleteButtonHeight)) {
                            // 此时纵坐标认定 高度限制 横坐标 确认是否在菜单范围内
                            if (moveX > downX) {
                                // 横坐标范围是否在删除按钮那里
                                if (moveXT > recorderButtonWidth - downX + lineWidth && moveXT < (recorderButtonWidth - downX + lineWidth + deleteButtonWidth)) {
                                    // 向上偏移
                                    if (downY > moveY) {
                                        // 根据纵坐标移动 值 计算y坐标 必须在 存在优先区域的高度限制内 且在偏移区间内
                                        if (Math.abs(moveYT) < (downY - singleTouchOutRangeHeight)) {
                                            // Middle band, moving up: with downY 50 and band
                                            // height 30, the upward distance must stay under 20,
                                            // which keeps the finger below y = 30, the icon's top
                                            // edge.
                                            isDeleteRecorder = true;
                                        } else {
                                            isDeleteRecorder = false;
                                        }
                                        // 向下偏移
                                    } else {
                                        // 纵坐标必须在 存在优先区域的高度限制内 且在偏移区间内
                                        if (moveYT < (recorderButtonHeight - singleTouchOutRangeHeight - downY)) {
                                            // Middle band, moving down: with button height 120,
                                            // band 30 and downY 50 the limit is 40, which keeps
                                            // the finger above y = 90, the icon's bottom edge.
                                            isDeleteRecorder = true;
                                        } else {
                                            isDeleteRecorder = false;
                                        }
                                    }
                                } else {
                                    isDeleteRecorder = false;
                                }
                            } else {
                                isDeleteRecorder = false;
                            }
                            // 右下偏移 区间
                        } else if (downY > (singleTouchOutRangeHeight + deleteButtonHeight) && downY < (recorderButtonHeight)) {
                            // x坐标往右 y坐标往上 偏移
                            if (moveX > downX && moveY < downY) {
                                // 横坐标范围是否在删除按钮那里
                                if (moveXT > recorderButtonWidth - downX + lineWidth && moveXT < (recorderButtonWidth - downX + lineWidth + deleteButtonWidth)) {
                                    if (Math.abs(moveYT) > (downY - singleTouchOutRangeHeight - deleteButtonHeight) && Math.abs(moveYT) < (downY - singleTouchOutRangeHeight)) {
                                        // Bottom band: the finger must move right and up. With
                                        // downY 100, band 30 and icon height 60 the upward
                                        // distance must lie between 10 and 70, putting y between
                                        // 30 and 90.
                                        isDeleteRecorder = true;
                                    } else {
                                        isDeleteRecorder = false;
                                    }
                                } else {
                                    isDeleteRecorder = false;
                                }
                            } else {
                                isDeleteRecorder = false;
                            }
                        }
                        // A press exactly on a band boundary, or outside the button, matches no
                        // branch above, so the flag keeps its previous value, which is false after
                        // a fresh press.
                        if (isDeleteRecorder) {
                            recorderDeleteIv.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.recorder_delete_check));
                            status_tv.setText("松手删除录音");
                        } else {
                            recorderDeleteIv.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.recorder_delete));
                            status_tv.setText("正在录音");

                        }
                        requestLayout();
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.e("RecorderVoiceView", "触摸抬起 X=" + event.getX() + "  Y=" + event.getY());
                        // The flag from the last move decides the outcome; no hit test is done on
                        // the release point itself.
                        if (isDeleteRecorder) {
                            discardRecording();
                        } else {
                            try {
                                // The callback fires only for a positive length other than 401 (no
                                // permission). It receives the file path together with that length.
                                int length = voiceRecorder.stopRecording();
                                if (length > 0 && length != 401) {
                                    LogCatUtil.e("RecorderVoiceView", mVoiceRecorderCallback + "");
                                    if (mVoiceRecorderCallback != null) {
                                        LogCatUtil.e("RecorderVoiceView", mVoiceRecorderCallback + "11");
                                        mVoiceRecorderCallback.onVoiceRecordComplete(voiceRecorder.getVoiceFilePath(), length);
                                    }
                                } else if (length == 401) {
                                    // Only the 401 code reaches this toast; zero or negative
                                    // lengths fall to the next branch.
                                    Toast.makeText(getContext(), R.string.recording_without_permission, Toast.LENGTH_SHORT).show();
                                } else {
                                    // A length of zero or below is reported as a recording that
                                    // was too short, and nothing is passed to the callback.
                                    Toast.makeText(getContext(), R.string.the_recording_time_is_too_short, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception from stopping the recorder, reading the path or
                                // running the callback ends up here as a send-failure toast.
                                Toast.makeText(getContext(), R.string.send_failure_please, Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Both release paths reset the icon and prompt text for the next press.
                        recorderDeleteIv.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.recorder_delete));
                        status_tv.setText("按住说话");
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Log.e("RecorderVoiceView", "触摸取消 X=" + event.getX() + "  Y=" + event.getY());
                        // Cancel arrives when the gesture is taken away, for example when a parent
                        // intercepts it; the recording is discarded whatever the delete flag says.
                        discardRecording();
                        break;
                }

                // Returning true for every event, including the press, makes this listener receive
                // the later move and release events of the same gesture.
                return true;
            }
        });

    }

    /**
     * Public so owners can abort a recording; it only calls discard when the recorder reports it
     * is recording, and any exception is caught and not rethrown.
     */
    public void discardRecording() {
        try {
            // stop recording
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }


    /**
     * Replaces any earlier callback; passing null turns reporting off while recording still works.
     */
    public void setVoiceRecorderCallback(VoiceRecorderCallback voiceRecorderCallback) {
        this.mVoiceRecorderCallback = voiceRecorderCallback;
    }

}
