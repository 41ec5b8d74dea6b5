/*
 * Shows the stored message as a short toast from the service; run it on a Looper thread such as
 * the main one.
 */
package com.mivorio.dev115047.app123530;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    String message;
    final RssService service;

    public ToastRunnable(RssService service, String message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.service, this.message, Toast.LENGTH_SHORT).show();
    }
}
