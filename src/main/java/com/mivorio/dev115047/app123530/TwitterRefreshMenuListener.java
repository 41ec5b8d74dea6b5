/*
 * Refresh menu action for Twitter7199: shows the refreshing state when the list view exists,
 * reloads the tweets, and returns true so the menu click counts as handled.
 */
package com.mivorio.dev115047.app123530;

import android.view.MenuItem;

final class TwitterRefreshMenuListener implements MenuItem.OnMenuItemClickListener {
    final Twitter7199 owner;

    TwitterRefreshMenuListener(Twitter7199 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (this.owner.refreshListView != null) {
            this.owner.refreshListView.setRefreshing();
        }
        this.owner.reloadTweets();
        return true;
    }
}
