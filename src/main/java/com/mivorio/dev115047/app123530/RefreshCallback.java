package com.mivorio.dev115047.app123530;

/**
 * Called when the list asks its screen for a refresh.
 */
public interface RefreshCallback {
    /**
     * The list calls this from its touch handling. The refresh ends when the list's
     * onRefreshComplete is called.
     */
    void onRefresh();
}
