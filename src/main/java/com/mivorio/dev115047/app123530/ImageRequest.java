package com.mivorio.dev115047.app123530;

/**
 * One image that an AsyncImageLoader waits for, and who gets it.
 */
final class ImageRequest {
    final AsyncImageLoader owner;
    /**
     * url and listener are set after construction. ImageLoaderTask reads both, so both must be set
     * before the request is queued.
     */
    String url;
    DrawableListener listener;

    ImageRequest(AsyncImageLoader owner) {
        this.owner = owner;
    }
}
