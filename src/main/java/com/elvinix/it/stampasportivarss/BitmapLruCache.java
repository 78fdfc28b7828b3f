package com.elvinix.it.stampasportivarss;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Bitmap cache keyed by URL, backed by an LruCache: when a value is added
 *  to a full cache, the least recently used entry is evicted.
 */
public class BitmapLruCache extends LruCache implements com.android.volley.toolbox.ImageLoader.ImageCache {

    /**
     * sizeOf is not overridden, so maxSize counts entries, not bytes.
     */
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public Bitmap getBitmap(String url) {
        // Returns null on a cache miss.
        return (Bitmap) this.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        this.put(url, bitmap);
    }


}
