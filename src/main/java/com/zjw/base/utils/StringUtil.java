/*
 * Builds a spannable copy of a string with one substring tinted, resolving the colour resource
 * through the application context.
 */
package com.zjw.base.utils;

import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.zjw.base.config.BaseMainApp;

public class StringUtil {
    /** Colours the first occurrence of part inside whole. */
    public static CharSequence changeColor(String whole, String part, @ColorRes int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(whole);
        int start = whole.indexOf(part);
        // indexOf gives -1 when part is absent, and the text then comes back uncoloured. For
        // "abcab" and "ab", only the span from 0 to 2 is tinted.
        if (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseMainApp.getAppContext(), color)),
                    start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
