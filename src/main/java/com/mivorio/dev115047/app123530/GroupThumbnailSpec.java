/*
 * Sets the builder's thumb field from each value it receives; addThumbnails adds it only when
 * asked to include group thumbnails.
 */
package com.mivorio.dev115047.app123530;

import com.a.a.a.c;

final class GroupThumbnailSpec extends com.a.a.a.a {
    final FeedSpec owner;

    GroupThumbnailSpec(FeedSpec owner, c ruleType, String path, String... attrNames) {
        super(ruleType, path, attrNames);
        this.owner = owner;
    }

    @Override
    public final void a(int attrIndex, String value, Object context) {
        ((FeedItemBuilder) context).setField("thumb", value);
    }
}
