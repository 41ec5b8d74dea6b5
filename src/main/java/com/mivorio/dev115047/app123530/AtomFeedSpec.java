/*
 * Describes where an Atom feed's entry data sits, for RssService.rules: a map from builder field
 * names to element paths, the path of the entry element itself, and two attribute rules added for
 * each entry. Each path step carries the Atom namespace in brackets before the local name.
 */
package com.mivorio.dev115047.app123530;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps Atom 1.0 entry paths to builder fields; the entry's links and xml:base are item extensions.
 */
final class AtomFeedSpec extends FeedSpec {
    private static final String ATOM = "[http://www.w3.org/2005/Atom]";
    private static final String ENTRY = "/" + ATOM + "feed/" + ATOM + "entry";

    @Override
    public final Map getFieldMap() {
        Map fieldMap = new HashMap();
        fieldMap.put("title", ENTRY + "/" + ATOM + "title");
        fieldMap.put("description", ENTRY + "/" + ATOM + "summary");
        fieldMap.put("content", ENTRY + "/" + ATOM + "content");
        fieldMap.put("pubdate", ENTRY + "/" + ATOM + "published");
        fieldMap.put("updated", ENTRY + "/" + ATOM + "updated");
        // The ITEM key is not a field: RssService.rules turns it into the start and end rules of
        // each entry.
        fieldMap.put("ITEM", ENTRY);
        return fieldMap;
    }

    @Override
    public final String getItemPath() {
        return ENTRY;
    }

    @Override
    public final void addItemExtensions(ArrayList configList) {
        // Attribute order matters: AtomLinkHandler reads rel, type, then href.
        configList.add(new AtomLinkHandler(this, c.ATTRIBUTE, ENTRY + "/" + ATOM + "link", "rel", "type", "href"));
        configList.add(new TextFieldHandler(c.ATTRIBUTE, ENTRY, "xmlbase", "[http://www.w3.org/XML/1998/namespace]base"));
    }
}
