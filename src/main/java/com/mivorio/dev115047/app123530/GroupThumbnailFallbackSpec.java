/*
 * Copies every attribute value it receives, whatever its index, into the builder's thumb field;
 * addGroupExtensions registers it for group thumbnail urls.
 */
package com.mivorio.dev115047.app123530;

import com.a.a.a.c;

final class GroupThumbnailFallbackSpec extends com.a.a.a.a {
    final FeedSpec owner;

    GroupThumbnailFallbackSpec(FeedSpec owner, c ruleType, String path, String... attrNames) {
        super(ruleType, path, attrNames);
        this.owner = owner;
    }

    @Override
    public final void a(int attrIndex, String value, Object context) {
        ((FeedItemBuilder) context).setField("thumb", value);
    }
}
