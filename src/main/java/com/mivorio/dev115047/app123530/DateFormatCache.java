/*
 * Hands out SimpleDateFormat instances set to UTC. They are cached by pattern in a map that each
 * thread holds through a soft reference, so a thread reuses its own formatters and the map can be
 * reclaimed under memory pressure.
 */
package com.mivorio.dev115047.app123530;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {
    private static final ThreadLocal cache = new SoftMapThreadLocal();

    public static SimpleDateFormat getFormat(final String format, final boolean useLocale) {
        // SimpleDateFormat is not called from different threads. Each thread has it's own cache

        final SoftReference reference = (SoftReference) cache.get();
        Map map = (Map) reference.get();
        // The soft reference may have been cleared by the garbage collector. A fresh map is then
        // made and stored for this thread.
        if (map == null) {
            map = new HashMap();
            cache.set(new SoftReference(map));
        }

        // The key is only the pattern, so a format first built with one locale choice is returned
        // for later calls that ask for the other choice.
        SimpleDateFormat fmt = (SimpleDateFormat) map.get(format);
        if (fmt == null) {

            if (useLocale) {
                fmt = new SimpleDateFormat(format, Locale.getDefault());
            } else {
                fmt = new SimpleDateFormat(format, Locale.US);
            }
            fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
            map.put(format, fmt);
        }
        return fmt;
    }

}
