package com.mivorio.dev115047.app123530;

import android.view.View;

/**
 * Opens a fixed URL from the About screen.
 */
final class AboutLinkClickListener implements View.OnClickListener {
    final About9317 owner;
    final String url;

    AboutLinkClickListener(About9317 owner2, String url2) {
        this.owner = owner2;
        this.url = url2;
    }

    @Override
    public final void onClick(View v) {
        this.owner.openLink(this.url);
    }
}
