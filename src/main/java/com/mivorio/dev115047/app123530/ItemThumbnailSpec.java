/*
 * Stores each item-level Media RSS thumbnail url as the builder's thumb; a later thumb value
 * overwrites it.
 */
package com.mivorio.dev115047.app123530;

import com.a.a.a.c;

final class ItemThumbnailSpec extends com.a.a.a.a {
    final FeedSpec owner;

    ItemThumbnailSpec(FeedSpec owner, c ruleType, String path, String... attrNames) {
        super(ruleType, path, attrNames);
        this.owner = owner;
    }

    @Override
    public final void a(int attrIndex, String value, Object context) {
        ((FeedItemBuilder) context).setField("thumb", value);
    }
}
