/*
 * Click listener bound to one URL; each click hands that stored URL to the owning About9317's
 * openLink method.
 */
package com.mivorio.dev115047.app123530;

import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener {
    final About9317 owner;
    final String url;

    AboutLinkClickListener(About9317 owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        this.owner.openLink(this.url);
    }
}
