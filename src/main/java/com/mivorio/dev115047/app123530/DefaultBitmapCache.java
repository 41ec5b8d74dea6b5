package com.mivorio.dev115047.app123530;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Holds bitmaps softly, so that memory pressure may clear them: get may return null after
 * contains. Used from the main thread and the loader thread alike.
 */
final class DefaultBitmapCache implements BitmapCache {
    /**
     * Entries are never removed. A cleared reference stays under its URL, so contains stays true
     * while get gives null.
     */
    private final HashMap map = new HashMap();

    @Override
    public synchronized Bitmap get(String url) {
        SoftReference reference = (SoftReference) this.map.get(url);
        return reference == null ? null : (Bitmap) reference.get();
    }

    @Override
    public synchronized void put(String url, Bitmap image) {
        // Replaces any earlier reference for the same URL.
        this.map.put(url, new SoftReference(image));
    }

    @Override
    public synchronized boolean contains(String url) {
        return this.map.containsKey(url);
    }
}
