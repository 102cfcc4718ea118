package com.im.chatim.util;

import android.content.Context;

import java.io.File;

/**
 * Voice files fetched from a message's URL, cached under the app's cache folder by the URL's hash.
 */
public class FileUtil {
    private static File amrFile(Context context, String url) {
        File folder = new File(context.getCacheDir(), "voice");
        folder.mkdirs();
        return new File(folder, Integer.toHexString(String.valueOf(url).hashCode()) + ".amr");
    }

    /** The cached file of the URL, or null before it is fetched. */
    public static File getAMR(Context context, String url) {
        File file = amrFile(context, url);
        return file.isFile() && file.length() > 0 ? file : null;
    }

    /** The file the URL is to be fetched into. */
    public static File createAMR(Context context, String url) {
        return amrFile(context, url);
    }
}
