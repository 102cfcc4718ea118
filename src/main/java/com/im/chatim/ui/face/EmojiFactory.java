package com.im.chatim.ui.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.im.chatim.util.ChatSdkUtil;

/**
 * Emoji given by their code points in hex ("1f600"), and text with each emoji as an image span
 * (so the input's delete key takes an emoji out whole).
 */
public class EmojiFactory {

    public static String codePointToString(String emojiCode) {
        return new String(Character.toChars(Integer.parseInt(emojiCode, 16)));
    }

    public static CharSequence convertToEmojiText(Context context, String text) {
        SpannableString spannable = new SpannableString(text);
        int size = ChatSdkUtil.dp2px(context, 20);
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            int end = i + Character.charCount(codePoint);
            if (Character.isSupplementaryCodePoint(codePoint)) {
                spannable.setSpan(new ImageSpan(context, emojiBitmap(text.substring(i, end), size)), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = end;
        }
        return spannable;
    }

    /** The emoji in the system's emoji font, as an image of the given size. */
    private static Bitmap emojiBitmap(String emoji, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        new Canvas(bitmap).drawText(emoji, size / 2f, size * 0.8f, paint);
        return bitmap;
    }
}
