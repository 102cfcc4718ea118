// Plain stand-in for the KSY streamer SDK's ImgFilterBase (com.ksyun.media.streamer.filter.imgtex):
// a beauty filter takes its grind, whiten and ruddy ratios; the renderer that would apply them is
// not rebuilt.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgFilterBase extends ImgTexFilterBase {
    public interface OnErrorListener {
        void onError(ImgTexFilterBase filter, int errno);
    }

    public ImgFilterBase(GLRender render) {
        super(render);
    }

    public void setGrindRatio(float ratio) {
    }

    public void setWhitenRatio(float ratio) {
    }

    public void setRuddyRatio(float ratio) {
    }
}
