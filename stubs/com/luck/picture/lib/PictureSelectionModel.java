// Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib), written for this
// app: the options of one pick, then forResult starts it.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final Intent intent;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        intent = new Intent(selector.getActivity(), PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MIME, mimeType)
                .putExtra(PictureSelectorActivity.EXTRA_CAMERA, camera);
    }

    /** The device's gallery lays out its own grid; taken and not used. */
    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MULTIPLE, mode == PictureConfig.MULTIPLE);
        return this;
    }

    /** The device's gallery offers its own camera; taken and not used. */
    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        return this;
    }

    /** Compression is done here by re-encoding as JPEG, whichever mode is named. */
    public PictureSelectionModel compressMode(int mode) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        intent.putExtra(PictureSelectorActivity.EXTRA_SECONDS, seconds);
        return this;
    }

    public void forResult(int requestCode) {
        selector.startForResult(intent, requestCode);
    }
}
