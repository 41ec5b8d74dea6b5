/*
 * Base for feed format descriptions: subclasses supply the field map and the item element path,
 * and the shared methods add Media RSS rules to a caller's list, each rooted at the item path or
 * its media group child. Paths name namespaced elements as [namespace URI]localName.
 */
package com.mivorio.dev115047.app123530;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.Map;

abstract class FeedSpec {
    public abstract Map getFieldMap();

    public abstract String getItemPath();

    /**
     * Appends the Media RSS group element to the item path, so group rules match only inside an
     * item.
     */
    public String getGroupPath() {
        return getItemPath() + "/[http://search.yahoo.com/mrss/]group";
    }

    public void addThumbnails(ArrayList configList, boolean includeGroupThumbnail) {
        configList.add(new ItemThumbnailSpec(this, c.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        // When both are added, the builder keeps whichever thumb value it receives last, because
        // setField overwrites the thumb field.
        if (includeGroupThumbnail) {
            configList.add(new GroupThumbnailSpec(this, c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        }
    }

    public void addItemExtensions(ArrayList configList) {
    }

    public void addGroupExtensions(ArrayList configList) {
        configList.add(new GroupThumbnailFallbackSpec(this, c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        // The url is stored first; the format attribute then decides whether it becomes the media
        // link.
        configList.add(new GroupMediaFormatSpec(this, c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]content", "url", "[http://gdata.youtube.com/schemas/2007]format"));
        TextFieldHandler.register(configList, "updated", getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
        TextFieldHandler.register(configList, "description", getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
    }
}
