/*
 * Pull-to-refresh hook for Twitter7199: a refresh from the top reloads the tweets, and any other
 * refresh loads more.
 */
package com.mivorio.dev115047.app123530;

final class TwitterRefreshCallback implements RefreshCallback {
    final Twitter7199 owner;

    TwitterRefreshCallback(Twitter7199 owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        if (this.owner.refreshListView.isTopRefresh()) {
            this.owner.reloadTweets();
        } else {
            this.owner.loadMoreTweets();
        }
    }
}
