package com.mivorio.dev115047.app123530;

/**
 * Pull from the top reloads; pull from the bottom pages older tweets.
 */
final class TwitterRefreshCallback implements RefreshCallback {
    final Twitter7199 owner;

    TwitterRefreshCallback(Twitter7199 owner2) {
        this.owner = owner2;
    }

    @Override
    public final void onRefresh() {
        if (this.owner.refreshListView.isTopRefresh()) {
            Twitter7199.access$600(this.owner);
        } else {
            this.owner.loadMoreTweets();
        }
    }
}
