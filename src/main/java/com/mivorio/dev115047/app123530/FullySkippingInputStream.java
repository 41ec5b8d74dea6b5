/*
 * Input stream wrapper whose skip keeps going until the requested number of bytes has been passed
 * or the stream ends.
 */
package com.mivorio.dev115047.app123530;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class FullySkippingInputStream extends FilterInputStream {
    public FullySkippingInputStream(InputStream in) {
        super(in);
    }

    @Override
    public final long skip(long n) throws IOException {
        long skipped = 0;
        while (skipped < n) {
            long partial = in.skip(n-skipped);
            // When the wrapped stream skips nothing, one byte is read instead. End of stream stops
            // the loop, so the result can be less than n.
            if (partial == 0) {
                int r = read();
                if (r < 0) {
                    break;
                }
                partial = 1;
            }
            skipped += partial;
        }
        return skipped;
    }
}
