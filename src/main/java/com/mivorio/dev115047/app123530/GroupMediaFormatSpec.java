/*
 * Picks the media link from media group content elements by pairing each url attribute with the
 * format attribute that follows it.
 */
package com.mivorio.dev115047.app123530;

import com.a.a.a.c;

final class GroupMediaFormatSpec extends com.a.a.a.a {
    final FeedSpec owner;
    private String mediaUrl;
    private String format;

    GroupMediaFormatSpec(FeedSpec owner, c ruleType, String path, String... attrNames) {
        super(ruleType, path, attrNames);
        this.mediaUrl = "";
        this.format = "";
        this.owner = owner;
    }

    @Override
    public final void a(int attrIndex, String value, Object context) {
        FeedItemBuilder builder = (FeedItemBuilder) context;
        switch (attrIndex) {
            case 0: // "url"
                this.mediaUrl = value;
                break;

            case 1: // "[http://gdata.youtube.com/schemas/2007]format"
                this.format = value;
                // Only format 5 copies the url stored by the index 0 call into media_link, so the
                // url must arrive before the format.
                if (this.format != null && this.format.equals("5")) {
                    builder.setField("media_link", this.mediaUrl);
                }
                break;
        }
    }
}
