/*
 * Caches a row's child views; each stays null when the layout lacks it, which getView checks.
 */
package com.mivorio.dev115047.app123530;

import android.widget.ImageView;
import android.widget.TextView;

final class TweetViewHolder {
    TextView nameView = null;
    TextView screenNameView = null;
    TextView descriptionView = null;
    TextView dateView = null;
    ImageView thumbnailView = null;

    TweetViewHolder() {
    }
}
