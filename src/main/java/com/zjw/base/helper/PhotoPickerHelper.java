package com.zjw.base.helper;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * The app's picks of photos and videos; each comes back to the activity's onActivityResult as
 * PictureConfig.CHOOSE_REQUEST, read with PictureSelector.obtainMultipleResult.
 */
public class PhotoPickerHelper {

    /** Several photos from the gallery, compressed (the post's pictures). */
    public static void openPhotoMultipleSelect(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** A short video of at most 15 s from the camera. */
    public static void openCameraSingleSelect(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofVideo())
                .recordVideoSecond(15)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** One photo from the gallery, compressed (the avatar). */
    public static void openPhotoSingleAvatarSelect(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
