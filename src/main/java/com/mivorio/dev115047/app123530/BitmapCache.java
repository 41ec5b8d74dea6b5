/*
 * Stores, looks up and tests for bitmaps keyed by their URL string.
 */
package com.mivorio.dev115047.app123530;

import android.graphics.Bitmap;

public interface BitmapCache {
    Bitmap get(String url);

    void put(String url, Bitmap image);

    boolean contains(String url);
}
