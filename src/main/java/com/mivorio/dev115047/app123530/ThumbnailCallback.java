package com.mivorio.dev115047.app123530;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shows a loaded image only while the view's tag is still the image's URL, so a recycled row
 * keeps the image it waits for.
 */
final class ThumbnailCallback implements DrawableListener {
    final ImageView view;
    final String url;

    ThumbnailCallback(ImageView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public final void onLoaded(Drawable image) {
        // Calling equals on the URL means a null tag simply fails the check.
        if (this.url.equals(this.view.getTag())) {
            this.view.setImageDrawable(image);
        }
    }
}
