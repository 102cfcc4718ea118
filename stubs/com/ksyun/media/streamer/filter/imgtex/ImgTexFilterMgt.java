// Plain stand-in for the KSY streamer SDK's ImgTexFilterMgt (com.ksyun.media.streamer.filter.imgtex):
// picks the streamer's filter by type: 0 none, 23 the pro beauty filter; any other type is not
// supported and reported to the error listener.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;

import java.util.ArrayList;
import java.util.List;

public class ImgTexFilterMgt {
    public static final int KSY_FILTER_BEAUTY_DISABLE = 0;
    public static final int KSY_FILTER_BEAUTY_PRO = 23;

    private final List<ImgFilterBase> filters = new ArrayList<>();
    private ImgFilterBase.OnErrorListener onError;

    public void setOnErrorListener(ImgFilterBase.OnErrorListener listener) {
        onError = listener;
    }

    public void setFilter(GLRender render, int type) {
        filters.clear();
        if (type == KSY_FILTER_BEAUTY_PRO) {
            filters.add(new ImgBeautyProFilter(render));
        } else if (type != KSY_FILTER_BEAUTY_DISABLE && onError != null) {
            onError.onError(new ImgTexFilterBase(render), -1);
        }
    }

    public List<ImgFilterBase> getFilter() {
        return filters;
    }
}
