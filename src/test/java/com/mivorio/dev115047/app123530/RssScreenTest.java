/*
 * Robolectric tests of the Rss16814 list screen, opened through RssServiceTest.openWithFeed with
 * the RSS feed's two items stored. One test reads the rows, pulls the list down, runs the forced
 * refresh that pull starts and checks that the header spinner hides and the Atom entry replaces
 * the rows. The other taps one row and long-presses another. The static helpers are reused by
 * TwitterScreenTest.
 */
package com.mivorio.dev115047.app123530;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RssScreenTest {
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the id of the resource that the thumbnail's drawable was made from, through its
     * Robolectric shadow, so a test can tell the placeholder from a downloaded image.
     */
    static int drawnResource(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.rss_thumbnail)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Sends only a down and an up, 100 ms apart at x 50, with no move events. From 10 to 400 is a
     * pull down at the top; from 400 to 10 is a push up, used at the list's bottom.
     */
    static void pull(View list, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void showsStoredItemsAndRefreshesWhenPulledDown() throws Exception {
        Rss16814 screen = RssServiceTest.openWithFeed();
        PullToRefreshListView list = screen.refreshListView;
        // Child 0 is the header's spinner.
        View second = list.getChildAt(1);
        // Rows run newest first after the header: Second, dated 2003-06-11 03:30 UTC, comes before
        // First, dated 2003-06-10.
        View first = list.getChildAt(2);
        assertEquals("Second", text(second, R.id.rss_title));
        assertEquals("First", text(first, R.id.rss_title));
        assertEquals("2003-06-10 04:00:00", text(first, R.id.rss_date));
        // The summary is the description's markup without its tags: "<p>Hello <b>world</b></p>"
        // gives "Hello world".
        assertEquals("Hello world", text(first, R.id.rss_summary));
        assertNotEquals(R.drawable.rss_placeholder, drawnResource(first));

        pull(list, 10, 400);
        assertEquals(View.VISIBLE, list.getChildAt(0).getVisibility());
        Intent refresh = shadowOf(screen).getNextStartedService();
        // A pull starts the service with EXTRA_FORCE true, where opening the screen starts it with
        // false.
        assertTrue(refresh.getBooleanExtra(RssService.EXTRA_FORCE, false));
        Host.runService(refresh, Host.url("/feeds/atom.xml"));
        // Runs a second of queued main-looper work, so the screen can take the result and hide the
        // header.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, list.getChildAt(0).getVisibility());
        assertEquals("Atom entry", text(list.getChildAt(1), R.id.rss_title));
        // The Atom entry has no thumbnail, so its row shows the placeholder.
        assertEquals(R.drawable.rss_placeholder, drawnResource(list.getChildAt(1)));
    }

    @Test
    public void tapShowsContentAndLongPressSharesTheRowUnderTheFinger() throws Exception {
        Rss16814 screen = RssServiceTest.openWithFeed();
        PullToRefreshListView list = screen.refreshListView;

        // Position 2 is First, since position 0 is the header.
        list.performItemClick(list.getChildAt(2), 2, 0);
        WebView web = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // First has no content:encoded, so the dialog's WebView shows its description's decoded
        // HTML, with the item's link as the base URL.
        assertEquals("<p>Hello <b>world</b></p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals("http://news.test/1", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);

        // Row 1 is Second, so getting Second's title and link back shows that the listener shares
        // the item at the pressed position.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Second", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://news.test/2", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
