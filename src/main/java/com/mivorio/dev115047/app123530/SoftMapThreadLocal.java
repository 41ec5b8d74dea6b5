/*
 * Thread-local whose starting value in each thread is a soft reference to an empty hash map.
 */
package com.mivorio.dev115047.app123530;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        return new SoftReference(new HashMap());
    }

}
