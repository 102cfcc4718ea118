// Plain stand-in for the KSY streamer SDK's ImgBeautyProFilter (com.ksyun.media.streamer.filter.imgtex):
// the "pro" beauty filter, whose ruddy ratio runs from -1 to 1.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautyProFilter extends ImgFilterBase {
    public ImgBeautyProFilter(GLRender render) {
        super(render);
    }
}
