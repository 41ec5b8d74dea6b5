/*
 * Describes RSS 2.0 channel items: builder field names map to element paths under
 * /rss/channel/item, with full content read from the content module's encoded element.
 */
package com.mivorio.dev115047.app123530;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ItemFeedSpec extends FeedSpec {
    private boolean includeMediaContent;

    public ItemFeedSpec(boolean supportMediaContent) {
        this.includeMediaContent = supportMediaContent;
    }

    @Override
    public final Map getFieldMap() {
        Map fieldMap = new HashMap();
        fieldMap.put("title", "/rss/channel/item/title");
        fieldMap.put("link", "/rss/channel/item/link");
        fieldMap.put("description", "/rss/channel/item/description");
        fieldMap.put("pubdate", "/rss/channel/item/pubDate");
        fieldMap.put("encoded", "/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
        // ITEM maps to the item element itself rather than to a field setField knows.
        fieldMap.put("ITEM", "/rss/channel/item");
        return fieldMap;
    }

    @Override
    public final String getItemPath() {
        return "/rss/channel/item";
    }

    @Override
    public final void addItemExtensions(ArrayList configList) {
        // The media content url rule is added only when the constructor flag is set.
        if (this.includeMediaContent) {
            configList.add(new ItemMediaContentSpec(this, c.ATTRIBUTE, "/rss/channel/item/[http://search.yahoo.com/mrss/]content", "url"));
        }
    }
}
