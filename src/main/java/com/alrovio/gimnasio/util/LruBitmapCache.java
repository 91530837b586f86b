/*
 * Bitmap cache for Volley's ImageLoader, keyed by URL, that evicts least recently used entries
 * once their total size passes the limit.
 */
package com.alrovio.gimnasio.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

// Caché de imágenes de Volley; el tamaño va en KB
public class LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public LruBitmapCache(int maxSizeKb) {
        super(maxSizeKb);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Sizes are counted in KB to match the limit: a 200×100 ARGB_8888 bitmap is 80,000 bytes
        // and counts as 78. Anything under 1,024 bytes counts as 0.
        return value.getByteCount() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
