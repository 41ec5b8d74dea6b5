/*
 * Maps ItemClickAction ordinals to case numbers 1 to 3 for switches; the array has one slot per
 * constant, and a slot whose assignment fails with NoSuchFieldError stays 0.
 */
package com.mivorio.dev115047.app123530;

final class RssSwitchMap {
    static final int[] ITEM_CLICK_ACTION = new int[ItemClickAction.values().length];

    static {
        try {
            ITEM_CLICK_ACTION[ItemClickAction.SHOW_RSS_CONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ITEM_CLICK_ACTION[ItemClickAction.OPEN_LINK_IN_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ITEM_CLICK_ACTION[ItemClickAction.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
