/*
 * Callback that takes a drawable image through its one method.
 */
package com.mivorio.dev115047.app123530;

import android.graphics.drawable.Drawable;

public interface DrawableListener {
    void onLoaded(Drawable image);
}
