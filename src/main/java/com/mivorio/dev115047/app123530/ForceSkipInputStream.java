package com.mivorio.dev115047.app123530;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Makes skip() cover the full requested count, which BitmapFactory relies on over network streams.
 */
final class ForceSkipInputStream extends FilterInputStream {
    public ForceSkipInputStream(InputStream is) {
        super(is);
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        long totalSkipped = 0;
        while (totalSkipped < byteCount) {
            long skipped = this.in.skip(byteCount - totalSkipped);
            // A zero return does not mean end of stream, so one byte is read to decide.
            if (skipped == 0) {
                // The wrapped stream may skip nothing before end of stream; read a byte to make progress
                if (read() < 0) {
                    break;
                }
                skipped = 1;
            }
            totalSkipped += skipped;
        }
        // This can be less than byteCount only when the stream ended.
        return totalSkipped;
    }
}
