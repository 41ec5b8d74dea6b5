/*
 * Returns a cached image at once as a drawable, or else queues a request holding the URL and
 * listener and makes sure a background thread running the shared loader task is started. In that
 * case it returns null.
 */
package com.mivorio.dev115047.app123530;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.ArrayList;

public class AsyncImageLoader {
    private static final String tag = AsyncImageLoader.class.getName();

    final BitmapCache cache;
    final ArrayList pending;
    final Handler handler = new Handler();

    private AsyncImageLoader(final BitmapCache cache) {
        this.cache = cache;
        pending = new ArrayList();
    }

    public static AsyncImageLoader create() {
        return new AsyncImageLoader(new DefaultBitmapCache());
    }

    private final ImageLoaderTask loaderTask = new ImageLoaderTask(this);
    private Thread thread = new Thread(loaderTask);

    public final Drawable load(final String url, final DrawableListener listener) {
        // A cached entry whose bitmap is null counts as a miss and falls through to a new request.
        if (cache.contains(url)) {
            final Bitmap image = cache.get(url);
            if (image != null) {
                return new BitmapDrawable(image);
            }
        }
        final ImageRequest request = new ImageRequest(this);
        request.url = url;
        request.listener = listener;
        pending.add(request);

        // A Thread can be started only once, so a finished thread is replaced by a new one over
        // the same task. A thread that is still running is left alone, and the request waits in
        // the list.
        if(thread.getState() == Thread.State.NEW) {
            //this will start the loader thread first time
            thread.start();
        } else if (thread.getState() == Thread.State.TERMINATED) {
            //create new loader thread
            thread = new Thread(loaderTask);
            //start loader thread again
            thread.start();
        }
        // Null tells the caller the image is not ready yet.
        return null;
    }
}
