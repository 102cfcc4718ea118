// Plain stand-in for the KSY streamer SDK's ImgTexFilterBase (com.ksyun.media.streamer.filter.imgtex):
// the base of the image filters, made on a renderer that is not rebuilt.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgTexFilterBase {
    public ImgTexFilterBase(GLRender render) {
    }
}
