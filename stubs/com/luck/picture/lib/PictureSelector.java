// Stand-in for PictureSelector (com.luck.picture.lib), written for this app: the picks run through
// the device's own camera and gallery (PictureSelectorActivity), and the chosen files come back to
// the caller's onActivityResult as LocalMedia; previews show in a full-screen dialog.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Pick options go to PictureSelectorActivity, which is started from the fragment when one was
 * given so that the fragment's onActivityResult gets the answer. Previews do not open the
 * library's own preview and video-player activities; they show in a full-screen Dialog over the
 * activity instead, and a picture preview closes on a tap.
 */
public class PictureSelector {
    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null
                : (List<LocalMedia>) data.getSerializableExtra(PictureSelectorActivity.EXTRA_RESULT);
        return result == null ? new ArrayList<>() : result;
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        ImageView image = new ImageView(activity);
        image.setImageBitmap(BitmapFactory.decodeFile(medias.get(position).getPath()));
        Dialog dialog = showFullScreen(image);
        image.setOnClickListener(v -> dialog.dismiss());
    }

    public void externalPictureVideo(String path) {
        VideoView video = new VideoView(activity);
        video.setVideoPath(path);
        showFullScreen(video);
        video.start();
    }

    private Dialog showFullScreen(View view) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    Activity getActivity() {
        return activity;
    }
}
