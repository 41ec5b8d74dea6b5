package com.mivorio.dev115047.app123530;

/**
 * Maps ItemClickAction ordinals to stable case numbers 1 to 3 for switch statements.
 */
final class RssSwitchMap {
    static final int[] $SwitchMap$com$mivorio$dev115047$app123530$ItemClickAction = new int[ItemClickAction.values().length];

    static {
        // Each entry is guarded so a missing constant leaves its slot at 0 instead of failing
        // class load.
        try {
            $SwitchMap$com$mivorio$dev115047$app123530$ItemClickAction[ItemClickAction.SHOW_RSS_CONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$mivorio$dev115047$app123530$ItemClickAction[ItemClickAction.OPEN_LINK_IN_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$mivorio$dev115047$app123530$ItemClickAction[ItemClickAction.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
