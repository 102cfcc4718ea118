// Plain stand-in for the KSY streamer SDK's camera hint view type (com.ksyun.media.streamer.capture.camera):
// the view that CameraTouchHelper shows the focus point on.
package com.ksyun.media.streamer.capture.camera;

public interface ICameraHintView {
    /** Shows that the camera focuses at the point (view pixels). */
    void showFocus(float x, float y);
}
