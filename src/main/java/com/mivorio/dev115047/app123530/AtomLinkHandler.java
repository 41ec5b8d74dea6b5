/*
 * Reads Atom link attributes into the item being built: the context is cast to FeedItemBuilder,
 * rel and type persist in fields between calls, and the href at index 2 decides whether the
 * builder's link is set.
 */
package com.mivorio.dev115047.app123530;

final class AtomLinkHandler extends com.a.a.a.a {
    final AtomFeedSpec owner;
    private String href;
    private String rel;
    private String type;

    AtomLinkHandler(AtomFeedSpec owner, com.a.a.a.c ruleType, String path, String... attrNames) {
        super(ruleType, path, attrNames);
        this.owner = owner;
        this.href = "";
        this.rel = "";
        this.type = "";
    }

    @Override
    public final void a(int attrIndex, String value, Object context) {
        FeedItemBuilder builder = (FeedItemBuilder) context;
        switch (attrIndex) {
            case 0:
                rel = value;
                break;

            case 1:
                type = value;
                break;

            // The test uses the rel and type stored by earlier calls; an empty rel or type fails
            // it, while null passes.
            case 2:
                href = value;
                // Only HTML links that point to the item itself (or have no rel/type) become the item link
                if ((type == null || type.equals("text/html"))
                        && (rel == null || rel.equals("self") || rel.equals("alternate"))) {
                    builder.setField("link", value);
                }
                break;
        }
    }
}
