package com.zalviren.wenwan.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.zjw.base.utils.CacheUtil;

import java.io.File;

/**
 * Size and clearing of Glide's image cache (its disk cache folder and its memory cache).
 */
public class GlideCacheUtils {
    private static final GlideCacheUtils INSTANCE = new GlideCacheUtils();

    public static GlideCacheUtils getInstance() {
        return INSTANCE;
    }

    public String getCacheSize(Context context) {
        return CacheUtil.formatSize(CacheUtil.folderSize(cacheDir(context)));
    }

    /** Memory now on the main thread; the disk cache on a thread of its own, as Glide asks. */
    public void clearImageAllCache(Context context) {
        final Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
        }
        new Thread(() -> Glide.get(app).clearDiskCache()).start();
    }

    private File cacheDir(Context context) {
        return new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR);
    }
}
