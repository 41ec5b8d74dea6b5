package com.mivorio.dev115047.app123530;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * A list that asks for a refresh when pulled down while its first row shows (a top refresh) or
 * pulled up while its last row shows, with a spinner in its header or footer until it ends.
 */
public class PullToRefreshListView extends ListView {
    /**
     * Pixels in the view's touch coordinates, from finger down to finger up.
     */
    private static final int PULL_DISTANCE = 100;

    private final View headerSpinner;
    private final View footerSpinner;
    private RefreshCallback callback;
    /**
     * Tells onRefreshComplete which spinner to hide: true means the header, false the footer.
     */
    private boolean topRefresh = true;
    private float downY;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.headerSpinner = new ProgressBar(context);
        this.footerSpinner = new ProgressBar(context);
        this.headerSpinner.setVisibility(GONE);
        this.footerSpinner.setVisibility(GONE);
        // Header and footer are not selectable, but they count as rows. Position 0 is the header
        // spinner and getCount() - 1 is the footer spinner.
        addHeaderView(this.headerSpinner, null, false);
        addFooterView(this.footerSpinner, null, false);
    }

    public void setRefreshCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    /** Shows the spinner for a refresh from the top. */
    public void setRefreshing() {
        this.topRefresh = true;
        this.headerSpinner.setVisibility(VISIBLE);
    }

    public boolean isTopRefresh() {
        return this.topRefresh;
    }

    /** Fades the spinner out and hides it when the fade ends. */
    public void onRefreshComplete() {
        // Chosen by topRefresh at completion time, so if two refreshes overlap, only the latest
        // one's spinner is hidden.
        View spinner = this.topRefresh ? this.headerSpinner : this.footerSpinner;
        Animation fade = new AlphaAnimation(1.0f, 0.0f);
        fade.setDuration(300);
        fade.setAnimationListener(new HideOnAnimationEndListener(spinner));
        spinner.startAnimation(fade);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && this.callback != null) {
            float pulled = event.getY() - this.downY;
            // Position 0 is the header row, so a pull down counts only with the list at its very
            // top.
            if (pulled > PULL_DISTANCE && getFirstVisiblePosition() == 0) {
                setRefreshing();
                this.callback.onRefresh();
            } else if (pulled < -PULL_DISTANCE && getLastVisiblePosition() == getCount() - 1) {
                this.topRefresh = false;
                this.footerSpinner.setVisibility(VISIBLE);
                this.callback.onRefresh();
            }
        }
        // The touch still goes to ListView, so a pull scrolls the list as well.
        return super.onTouchEvent(event);
    }
}
