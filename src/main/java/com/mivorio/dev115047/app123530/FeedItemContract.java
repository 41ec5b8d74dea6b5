package com.mivorio.dev115047.app123530;

import android.net.Uri;

/**
 * Where the feed items are stored: FeedItemProvider's table, one row an item, its thumbnail at
 * the row's own URI.
 */
public final class FeedItemContract {
    public static final String AUTHORITY = "com.mivorio.dev115047.app123530.feeditems";
    /**
     * An item's URI is this one plus its row id, e.g. .../items/42. The same URI also opens the
     * item's thumbnail file.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/items");

    private FeedItemContract() {
    }
}
