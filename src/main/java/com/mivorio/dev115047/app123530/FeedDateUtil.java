package com.mivorio.dev115047.app123530;

import java.text.ParseException;
import java.util.Date;

/**
 * Turns RSS (RFC 822) and Atom (ISO 8601) dates into one sortable UTC form.
 */
final class FeedDateUtil {
    /**
     * Fixed width with the largest field first, so sorting these strings as text, as the RSS
     * screen's pubdate DESC does, sorts them by time.
     */
    private static final String SORTABLE = "yyyy-MM-dd HH:mm:ss";
    /**
     * Tried in order, and the first that parses wins.
     */
    private static final String[] PATTERNS = {
            "EEE, dd MMM yyyy HH:mm:ss Z", "dd MMM yyyy HH:mm:ss Z", "yyyy-MM-dd'T'HH:mm:ssXXX"};

    /** The date an undated item keeps: now. */
    static String defaultDate() {
        return DateFormatCache.getFormat(SORTABLE, false).format(new Date());
    }

    /** Never null: a date that no pattern reads counts as undated. */
    static String normalize(String value) {
        // Fractions of a second, as in 2003-12-13T18:30:02.25Z, are dropped.
        String date = value.trim().replaceFirst("\\.\\d+", "");
        for (String pattern : PATTERNS) {
            try {
                return DateFormatCache.getFormat(SORTABLE, false).format(DateFormatCache.getFormat(pattern, false).parse(date));
            } catch (ParseException e) {
            }
        }
        // An unreadable date becomes the current time, so such an item sorts with the newest.
        return defaultDate();
    }
}
