/*
 * Hides a view by setting it to GONE once an animation finishes; start and repeat events are
 * ignored.
 */
package com.mivorio.dev115047.app123530;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEndListener implements Animation.AnimationListener {
    /**
     * Held weakly so the listener does not keep the view alive; if the view was collected,
     * onAnimationEnd does nothing.
     */
    final WeakReference viewRef;
    final int visibility;

    public HideOnAnimationEndListener(View view) {
        this.viewRef = new WeakReference(view);
        // Gone rather than invisible, so the view stops taking layout space.
        this.visibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.setVisibility(this.visibility);
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
