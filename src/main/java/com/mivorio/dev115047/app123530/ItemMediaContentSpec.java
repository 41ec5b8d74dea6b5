package com.mivorio.dev115047.app123530;

import com.a.a.a.c;

/**
 * Copies the url attribute of an RSS media:content element into "media_link".
 */
final class ItemMediaContentSpec extends com.a.a.a.a {
    final ItemFeedSpec owner;

    ItemMediaContentSpec(ItemFeedSpec owner2, c contentType, String path, String... attrNames) {
        super(contentType, path, attrNames);
        this.owner = owner2;
    }

    @Override
    public final void a(int attrIndex, String value, Object context) {
        ((FeedItemBuilder) context).setField("media_link", value);
    }
}
