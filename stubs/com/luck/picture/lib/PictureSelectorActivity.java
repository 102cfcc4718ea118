// Stand-in for PictureSelector's picker screen (com.luck.picture.lib), written for this app: it
// asks the device's camera or gallery for the media, copies each chosen item into the app's
// cache (re-encoding images as JPEG when compression is asked for) and returns them as LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Each pick makes one request to the device's camera or gallery app. A cancel, a missing app, or a
 * failed copy or decode ends this screen without result data, so obtainMultipleResult gives the
 * caller an empty list.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_RESULT = "extra_result_media";
    static final String EXTRA_MIME = "mime";
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MULTIPLE = "multiple";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_SECONDS = "seconds";

    private boolean video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent in = getIntent();
        video = in.getIntExtra(EXTRA_MIME, PictureMimeType.ofImage()) == PictureMimeType.ofVideo();
        Intent pick;
        if (in.getBooleanExtra(EXTRA_CAMERA, false)) {
            pick = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            if (in.hasExtra(EXTRA_SECONDS)) {
                pick.putExtra(MediaStore.EXTRA_DURATION_LIMIT, in.getIntExtra(EXTRA_SECONDS, 0));
            }
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(video ? "video/*" : "image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, in.getBooleanExtra(EXTRA_MULTIPLE, false));
        }
        try {
            startActivityForResult(pick, 1);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        ArrayList<LocalMedia> medias = new ArrayList<>();
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false) && !video;
        try {
            Bitmap shot = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    medias.add(media(copy(clip.getItemAt(i).getUri()), compress));
                }
            } else if (data.getData() != null) {
                medias.add(media(copy(data.getData()), compress));
            } else if (shot != null) {
                File file = newFile(".jpg");
                writeJpeg(shot, file);
                medias.add(new LocalMedia(file.getPath(), compress ? file.getPath() : null));
            }
        } catch (IOException e) {
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, medias));
        finish();
    }

    private LocalMedia media(File file, boolean compress) throws IOException {
        String compressPath = null;
        if (compress) {
            File out = newFile(".jpg");
            writeJpeg(BitmapFactory.decodeFile(file.getPath()), out);
            compressPath = out.getPath();
        }
        return new LocalMedia(file.getPath(), compressPath);
    }

    private File copy(Uri uri) throws IOException {
        File file = newFile(video ? ".mp4" : ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private File newFile(String suffix) throws IOException {
        File dir = new File(getCacheDir(), "picture_selector");
        dir.mkdirs();
        return File.createTempFile("media", suffix, dir);
    }

    private static void writeJpeg(Bitmap bitmap, File file) throws IOException {
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }
}
