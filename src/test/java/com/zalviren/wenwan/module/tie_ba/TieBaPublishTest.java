package com.zalviren.wenwan.module.tie_ba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import backend.Refusal;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.zalviren.wenwan.AppTest;
import com.zalviren.wenwan.R;
import com.zalviren.wenwan.module.main.ui.MainActivity;
import com.zalviren.wenwan.module.tie_ba.ui.MyPublishActivity;
import com.zalviren.wenwan.module.tie_ba.ui.TieBaPublishActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writing a post: its category, text and pictures, the uploads and the form's messages. */
public class TieBaPublishTest extends AppTest {

    static TieBaPublishActivity open(Intent intent) {
        TieBaPublishActivity publish = Robolectric.buildActivity(TieBaPublishActivity.class, intent).setup().get();
        // Waits until the latest dialog, the one shown while the categories load, is dismissed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return publish;
    }

    static void tap(Activity activity, int id) {
        // Drains pending main-looper work first, so earlier answers have updated the form before
        // the click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Picks the category from the picker sheet: the wheel's value, then its finish button. */
    static void pickCategory(TieBaPublishActivity publish, int index) {
        tap(publish, R.id.tie_ba_publish_category_layout);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) ((android.view.ViewGroup) picker.findViewById(R.id.tv_finish).getParent()
                .getParent()).getChildAt(1)).setValue(index);
        picker.findViewById(R.id.tv_finish).performClick();
    }

    /** Picks two pictures from the gallery through the picker screen. */
    static void pickTwoPictures(TieBaPublishActivity publish) throws IOException {
        RecyclerView grid = publish.findViewById(R.id.tie_ba_publish_recycler);
        // Cell 0 of the grid opens the add menu, and its `menu2` entry starts the picture
        // selector.
        TieBaDetailTest.row(grid, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu2).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivity();
        // The selector starts a gallery intent, which is captured here. The ClipData with two file
        // URIs is then fed back as that intent's result.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        ClipData clip = ClipData.newRawUri("", picture(publish, "a.png"));
        clip.addItem(new ClipData.Item(picture(publish, "b.png")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, picked);
        // Order matters: the selector must get the gallery result first, so that its own result
        // code and intent can be forwarded to the form as the answer to the form's pick request.
        shadowOf(publish).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static Uri picture(Activity activity, String name) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 8×8 bitmap is written as a real PNG file, so the code that reads the picked
            // files gets a decodable image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aPostWithTwoPicturesIsUploadedAndPublishedInItsCategory() throws IOException {
        loginAs("2");
        MainActivity main = TieBaListTest.openForum();
        // Category tab 2, id "3", is opened first so that its list is on hand to watch the new
        // post arrive.
        TieBaListTest.choose(main, 2);
        RecyclerView list = TieBaListTest.page(main, "3");
        main.findViewById(R.id.tie_ba_publish_img).performClick();
        TieBaPublishActivity publish = open(shadowOf(main).getNextStartedActivity());
        pickCategory(publish, 2);
        assertEquals("紫砂", TieBaDetailTest.text(publish.getWindow().getDecorView(), R.id.tie_ba_publish_result_text));
        pickTwoPictures(publish);
        RecyclerView grid = publish.findViewById(R.id.tie_ba_publish_recycler);
        TieBaDetailTest.row(grid, 0);
        // Three cells: the two picked pictures plus the add cell.
        assertEquals(3, grid.getChildCount());

        ((EditText) publish.findViewById(R.id.tie_ba_publish_content)).setText("新开的段泥壶");
        tap(publish, R.id.tie_ba_publish_tv);
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(publish.isFinishing());
        // The list grows from one row to two, with the new post first and shown under member 2's
        // name "玩家阿木".
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View row = TieBaDetailTest.row(list, 0);
        assertEquals("新开的段泥壶", TieBaDetailTest.text(row, R.id.item_tie_ba_content));
        assertEquals("玩家阿木", TieBaDetailTest.text(row, R.id.item_tie_ba_name));
        assertEquals(2, ((GridView) row.findViewById(R.id.item_tie_ba_photo_grid)).getAdapter().getCount());
        String pic = backend.store.find("dynamics", "description", "新开的段泥壶").get("pic").getAsString();
        // `pic` holds the two upload URLs separated by a comma, and the pattern allows an optional
        // trailing comma.
        assertTrue(pic.matches("(" + backend.baseUrl() + "upload/[^,]+,?){2}"));

        MyPublishActivity mine = Robolectric.buildActivity(MyPublishActivity.class,
                new Intent().putExtra("uid", "2")).setup().get();
        RecyclerView minePosts = mine.findViewById(R.id.my_publish_publish_recycler);
        // Member 2's list holds three posts, with the new one newest.
        waitFor(() -> minePosts.getAdapter().getItemCount() == 3);
        assertEquals("新开的段泥壶", TieBaDetailTest.text(TieBaDetailTest.row(minePosts, 0), R.id.item_tie_ba_content));
    }

    @Test
    public void aShortVideoIsUploadedAndPublished() throws IOException {
        loginAs("1");
        // Opened from an empty intent, the form behaves as when started from the forum.
        TieBaPublishActivity publish = open(new Intent());
        pickCategory(publish, 1);
        TieBaDetailTest.row(publish.findViewById(R.id.tie_ba_publish_recycler), 0).performClick();
        // `menu3` leads to a selector that expects a video result through `setData` instead of
        // ClipData.
        ShadowDialog.getLatestDialog().findViewById(R.id.menu3).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivity();
        PictureSelectorActivity camera = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        File video = new File(publish.getCacheDir(), "v.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(video)));
        shadowOf(publish).receiveResult(pick, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        tap(publish, R.id.tie_ba_publish_tv);
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // Four posts are stored before the test (the form test counts four), so the new post gets
        // id "5". Its category is "2", from wheel index 1.
        JsonObject post = backend.store.find("dynamics", "id", "5");
        assertEquals("2", post.get("category_id").getAsString());
        assertTrue(post.get("video").getAsString().startsWith(backend.baseUrl() + "upload/"));
    }

    @Test
    public void theFormSaysWhatIsMissing() {
        loginAs("2");
        TieBaPublishActivity publish = open(new Intent());
        tap(publish, R.id.tie_ba_publish_tv);
        assertEquals("请输入内容或者选择图片", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.tie_ba_publish_content)).setText("只有文字");
        tap(publish, R.id.tie_ba_publish_tv);
        assertEquals("请选择专栏", ShadowToast.getTextOfLatestToast());
        // Neither refused tap stores a post: the four posts stored beforehand remain.
        assertEquals(4, backend.store.table("dynamics").size());
    }

    @Test
    public void withoutTheCategoriesTheFormStopsLoadingAndSaysSo() {
        loginAs("2");
        // With the backend down, the category load fails. `open` still returns because the loading
        // dialog is dismissed anyway.
        backend.stop();
        TieBaPublishActivity publish = open(new Intent());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络错误"));
        tap(publish, R.id.tie_ba_publish_category_layout);
        // Tapping the category field with no categories loaded leaves the form open.
        assertFalse(publish.isFinishing());
    }

    @Test
    public void aRefusedUploadStopsTheProgressAndSaysWhy() throws IOException {
        loginAs("2");
        // Every upload is refused with this message, which the form shows as its toast.
        backend.shop("upload", "index", call -> {
            throw new Refusal("图片过大");
        });
        TieBaPublishActivity publish = open(new Intent());
        pickCategory(publish, 2);
        pickTwoPictures(publish);
        tap(publish, R.id.tie_ba_publish_tv);
        waitFor(() -> "图片过大".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal also dismisses the progress dialog, and no post is stored.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, backend.store.table("dynamics").size());
    }
}
