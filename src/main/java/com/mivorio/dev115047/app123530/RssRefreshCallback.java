/*
 * Pull-to-refresh hook that asks Rss16814 to refresh, always passing true.
 */
package com.mivorio.dev115047.app123530;

final class RssRefreshCallback implements RefreshCallback {
    final Rss16814 owner;

    RssRefreshCallback(Rss16814 owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        this.owner.refresh(true);
    }
}
