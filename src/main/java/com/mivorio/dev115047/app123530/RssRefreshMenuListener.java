/*
 * Refresh menu action: shows the list's refreshing state when the list view exists, then asks
 * Rss16814 to refresh with true, and reports the click handled.
 */
package com.mivorio.dev115047.app123530;

import android.view.MenuItem;

final class RssRefreshMenuListener implements MenuItem.OnMenuItemClickListener {
    final Rss16814 owner;

    RssRefreshMenuListener(Rss16814 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (this.owner.refreshListView != null) {
            this.owner.refreshListView.setRefreshing();
        }
        this.owner.refresh(true);
        return true;
    }
}
