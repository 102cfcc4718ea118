// Plain stand-in for the KSY streamer SDK's CameraTouchHelper (com.ksyun.media.streamer.capture.camera):
// the preview's touch listener. Each touch goes to the added listeners, and a tap shows the point
// the camera would focus on on the hint view (there is no camera to focus).
package com.ksyun.media.streamer.capture.camera;

import android.view.MotionEvent;
import android.view.View;

import com.ksyun.media.streamer.capture.CameraCapture;

import java.util.ArrayList;
import java.util.List;

public class CameraTouchHelper implements View.OnTouchListener {
    private final List<OnTouchListener> listeners = new ArrayList<>();
    private ICameraHintView hintView;

    public interface OnTouchListener {
        boolean onTouch(View view, MotionEvent event);
    }

    public void setCameraCapture(CameraCapture capture) {
    }

    public void setCameraHintView(ICameraHintView view) {
        hintView = view;
    }

    public void addTouchListener(OnTouchListener listener) {
        listeners.add(listener);
    }

    public void removeAllTouchListener() {
        listeners.clear();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        for (OnTouchListener listener : new ArrayList<>(listeners)) {
            listener.onTouch(view, event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && hintView != null) {
            hintView.showFocus(event.getX(), event.getY());
        }
        return true;
    }
}
