/*
 * Sends each media content url it receives to the builder's media_link field, which resolves
 * relative urls against the item's xml base.
 */
package com.mivorio.dev115047.app123530;

import com.a.a.a.c;

final class ItemMediaContentSpec extends com.a.a.a.a {
    final ItemFeedSpec owner;

    ItemMediaContentSpec(ItemFeedSpec owner, c ruleType, String path, String... attrNames) {
        super(ruleType, path, attrNames);
        this.owner = owner;
    }

    @Override
    public final void a(int attrIndex, String value, Object context) {
        ((FeedItemBuilder) context).setField("media_link", value);
    }
}
