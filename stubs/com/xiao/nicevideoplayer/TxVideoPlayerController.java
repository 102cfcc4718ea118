// Plain stand-in for NiceVideoPlayer's TxVideoPlayerController (com.xiao.nicevideoplayer): the
// cover picture over a player; it plays nothing.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class TxVideoPlayerController extends FrameLayout {
    private final ImageView image;

    public TxVideoPlayerController(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLenght(long length) {
    }

    public ImageView imageView() {
        return image;
    }
}
