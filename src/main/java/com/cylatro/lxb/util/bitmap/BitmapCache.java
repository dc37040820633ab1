/*
 * Keeps decoded bitmaps in memory for Volley's ImageLoader, keyed by URL, and drops the least
 * recently used ones once their total size passes the budget.
 */
package com.cylatro.lxb.util.bitmap;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 *
 * 该类的作用：Volley ImageLoader 的内存图片缓存（LRU）
 */
public class BitmapCache implements ImageLoader.ImageCache {

    private LruCache<String, Bitmap> mCache;

    public BitmapCache() {
        // One eighth of the VM's maximum memory, counted in KB.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        // Both the budget and each entry are counted in KB: a 256 MB heap gives 32768 KB, and a
        // 400x300 ARGB_8888 bitmap counts 468.
        mCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return mCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
    }
}
