/*
 * Forwards a list item's long press, by position, to Rss16814's handleItemLongClick.
 */
package com.mivorio.dev115047.app123530;

import android.view.View;
import android.widget.AdapterView;

final class RssItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final Rss16814 owner;

    RssItemLongClickListener(Rss16814 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        this.owner.handleItemLongClick(position);
        // Returning true marks the long press consumed, so no ordinary click follows.
        return true;
    }
}
