/*
 * Callback interface with one method that receives an Android view.
 */
package com.mivorio.dev115047.app123530;

import android.view.View;

public interface ViewListener {
    void onView(View view);
}
