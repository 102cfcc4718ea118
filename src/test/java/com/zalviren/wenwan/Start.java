/*
 * Walks the app from its launcher screen through each screen it starts, as a first-run user would.
 * start() builds the launch activity and loops once per screen. On each pass, show() draws the
 * screen to a PNG and collectTexts() prints its visible texts. When the screen has a ViewPager
 * (found by find()) and the enter view, the loop moves the pager to its last page, clicks enter
 * and builds the activity that click started. Otherwise the loop ends.
 */
package com.zalviren.wenwan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): launches the app as its launcher icon does, with the backend stand-in on
 * loopback; a first-run user pages through the intro and enters. Each screen reached is saved as
 * target/start/N-Screen.png and the texts on screen are printed. Not part of `mvn test`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager's launch intent names whichever activity the manifest marks as
        // launcher. Its class is loaded by name, and asSubclass throws ClassCastException if it is
        // not an Activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The loop ends when screen becomes null: the screen lacks the pager or the enter view, or
        // the click started nothing. step numbers the pictures 1, 2, 3 in the order reached.
        for (int step = 1; screen != null; step++) {
            waitFor(() -> true);
            show(screen, step);
            ViewPager intro = find(screen.getWindow().getDecorView(), ViewPager.class);
            View enter = screen.findViewById(R.id.welcome_into_app_img);
            Intent next = null;
            if (enter != null && intro != null) {
                // The enter view is clicked only once the pager shows its last page (index
                // getCount() - 1, so 2 for a three-page intro), where a user who paged through the
                // intro would be.
                intro.setCurrentItem(intro.getAdapter().getCount() - 1);
                enter.performClick();
                // getNextStartedActivity consumes the recorded intent. It is null when the click
                // started nothing, and the next line then ends the loop.
                next = shadowOf(screen).getNextStartedActivity();
            }
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void show(Activity screen, int step) throws Exception {
        View root = screen.getWindow().getDecorView();
        // The decor view must already be laid out, since createBitmap throws
        // IllegalArgumentException for a width or height of zero.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory. Step 2 on an activity class named X gives
        // target/start/2-X.png.
        File file = new File("target/start/" + step + "-" + screen.getClass().getSimpleName() + ".png");
        // Creates target/start on the first screen. On later screens the directory already exists
        // and this does nothing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        // Prints one line per screen, "== X (target/start/2-X.png): first | second", with the
        // texts in the order collectTexts met them.
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + file + "): " + String.join(" | ", texts));
    }

    private static void collectTexts(View view, List<String> texts) {
        // Returning here prunes the whole subtree. A hidden or fully off-screen view contributes
        // none of its descendants' texts, so pager pages not on screen are left out.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are skipped. Texts are added parent before children, in child index order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Depth-first search that checks the root itself first and returns the first match in that
     * order, or null if no view in the tree has the type.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
