/*
 * Draws a focus marker over a camera preview. showFocus stores the point, sets the showing flag
 * and redraws a green square outline around it. It also posts a runnable that clears the flag and
 * redraws one second later. Because the pending hide is cancelled first, repeated calls keep the
 * square visible for a full second after the last one.
 */
package com.zalviren.wenwan.module.living.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ksyun.media.streamer.capture.camera.ICameraHintView;

/**
 * 相机预览上的对焦提示：点击处画一个方框，一秒后消失
 */
public class CameraHintView extends View implements ICameraHintView {
    /**
     * Half the side in pixels. For example, focus at (200,300) draws from (140,240) to (260,360),
     * a 120-pixel square.
     */
    private static final float HALF_SIZE = 60;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float focusX;
    private float focusY;
    private boolean showing;
    private final Runnable hide = () -> {
        showing = false;
        invalidate();
    };

    public CameraHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.GREEN);
    }

    @Override
    public void showFocus(float x, float y) {
        focusX = x;
        focusY = y;
        showing = true;
        invalidate();
        // Removing the pending hide resets the timer; otherwise an earlier hide would clear a
        // newer square early.
        removeCallbacks(hide);
        postDelayed(hide, 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showing) {
            canvas.drawRect(focusX - HALF_SIZE, focusY - HALF_SIZE, focusX + HALF_SIZE, focusY + HALF_SIZE, paint);
        }
    }
}
