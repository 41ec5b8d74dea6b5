package com.mivorio.dev115047.app123530;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * The loader thread's work: downloads the pending requests in turn, caches each bitmap and hands
 * its drawable to the request's listener on the main thread. Ends when none is pending.
 */
final class ImageLoaderTask implements Runnable {
    final AsyncImageLoader owner;

    ImageLoaderTask(AsyncImageLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        while (true) {
            final ImageRequest request;
            // The pending list is shared with AsyncImageLoader, so it is only touched under its
            // lock. The download runs outside the lock.
            synchronized (this.owner.pending) {
                if (this.owner.pending.isEmpty()) {
                    return;
                }
                request = (ImageRequest) this.owner.pending.remove(0);
            }
            final Bitmap image = BitmapDownloader.load(request.url);
            // A failed download is neither cached nor reported, so that request's listener is
            // never called.
            if (image != null) {
                this.owner.cache.put(request.url, image);
                // onLoaded touches views, so it goes through the owner's handler.
                this.owner.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        request.listener.onLoaded(new BitmapDrawable(image));
                    }
                });
            }
        }
    }
}
