/*
 * Item click choices; RssSwitchMap maps their ordinals to cases 1–3.
 */
package com.mivorio.dev115047.app123530;

enum ItemClickAction {
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER
}
