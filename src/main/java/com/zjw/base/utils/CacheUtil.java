/*
 * Adds up the sizes of the internal and external cache directories by walking each tree
 * recursively, then formats the byte total as text.
 */
package com.zjw.base.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size of the app's cache folders, for the settings screen.
 */
public class CacheUtil {
    public static String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static long folderSize(File file) {
        // A missing directory, such as a null external cache, counts as zero instead of failing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when a directory can't be read, and that directory then adds
        // nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /** "0KB" for nothing, else KB, MB or GB with two decimals. */
    public static String formatSize(long bytes) {
        // Example: 1536 bytes is 1.5 KB and prints "1.50KB"; 3145728 bytes is 3072 KB, which is 3
        // MB, printed "3.00MB". Anything under 1024 bytes prints "0KB".
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0KB";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
