/*
 * Tests the Twitter7199 timeline screen against a local HTTP server, started from TwitterStandIn
 * over 25 generated tweets. twitter4j is pointed at that server through system properties. The
 * tests cover row text, coloured mentions, hashtags and links, cached avatars, paging older tweets
 * by pushing up at the bottom, and the error message when the server is stopped. The server and
 * its tweet file are static, so every test in the JVM shares them.
 */
package com.mivorio.dev115047.app123530;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import standin.TwitterStandIn;

@RunWith(RobolectricTestRunner.class)
public class TwitterScreenTest {
    /**
     * The running server. The failure test stops it and starts a new one on the same port.
     */
    private static HttpServer standIn;
    /**
     * Being non-null marks the server as already started.
     */
    private static Path tweets;

    /** Starts the stand-in unless twitter4j is pointed elsewhere; twitter4j reads its settings once. */
    static synchronized void startStandIn() throws IOException {
        if (tweets != null || System.getProperty("twitter4j.restBaseURL") != null) {
            return;
        }
        Host.FILES.put("/avatar.png", Host.png(40, 40));
        StringBuilder file = new StringBuilder("devnews\tDev News\t" + Host.url("/avatar.png") + "\n");
        for (int id = 1; id <= 25; id++) {
            // Tweet id is created 27 - id hours ago: id 25 is 2 hours old and newest, and id 1 is
            // 26 hours old. Higher ids are therefore newer, which the server's sort by id relies
            // on.
            Instant created = Instant.now().minus(Duration.ofHours(27 - id));
            file.append(id).append('\t').append(created).append('\t')
                    .append(id == 25 ? "Hi @alice, see #news at http://t.co/x" : "Tweet " + id).append('\n');
        }
        tweets = Files.writeString(Files.createTempFile("tweets", ".tsv"), file);
        // Port 0 lets the system choose a free port, which is read back on the next line.
        standIn = TwitterStandIn.start(tweets, 0);
        System.setProperty("twitter4j.restBaseURL", "http://127.0.0.1:" + standIn.getAddress().getPort() + "/");
        for (String key : new String[]{"consumerKey", "consumerSecret", "accessToken", "accessTokenSecret"}) {
            // Any value works here, since the server reads no request headers.
            System.setProperty("twitter4j.oauth." + key, "test");
        }
    }

    static Twitter7199 open() throws Exception {
        startStandIn();
        Twitter7199 screen = Robolectric.buildActivity(Twitter7199.class).setup().get();
        // The header, 20 tweets and the footer.
        Host.until(() -> screen.refreshListView.getCount() == 22);
        // Lets posted list work run, so child rows exist before the tests read them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    @Test
    public void showsTheTimelineAndPagesOlderTweetsFromTheBottom() throws Exception {
        PullToRefreshListView list = open().refreshListView;
        // Child 1 is tweet 25, the newest.
        View row = list.getChildAt(1);
        assertEquals("Dev News", RssScreenTest.text(row, R.id.twitter_name));
        assertEquals("@devnews", RssScreenTest.text(row, R.id.twitter_screenname));
        assertEquals("2 hours ago", RssScreenTest.text(row, R.id.twitter_date));
        Spanned text = (Spanned) ((TextView) row.findViewById(R.id.twitter_description)).getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(3, spans.length);
        assertEquals("@alice", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        ImageView avatar = row.findViewById(R.id.thumbnail);
        // The placeholder is 48 pixels wide, the avatar 40.
        Host.until(() -> ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 40);
        // Cached: a row bound again shows the avatar at once and waits for nothing.
        View again = list.getAdapter().getView(1, null, list);
        assertNull(again.findViewById(R.id.thumbnail).getTag());
        // Made with thumbnails off, an adapter asks for no avatar.
        ArrayList<Object> one = new ArrayList<>(List.of(list.getItemAtPosition(1)));
        assertNull(new TweetListAdapter(list.getContext(), one, list, false).getView(0, null, list).findViewById(R.id.thumbnail).getTag());

        // The last tweet at the top brings the footer into view.
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RssScreenTest.pull(list, 400, 10);
        // The push at the bottom counts as a bottom load, not a top refresh.
        assertFalse(list.isTopRefresh());
        // 27 is the header, 25 tweets and the footer, so the five older tweets, ids 5 to 1, were
        // added.
        Host.until(() -> list.getCount() == 27);
        assertEquals(1, ((TweetItem) list.getItemAtPosition(25)).getId());
    }

    @Test
    public void showsAMessageAndEndsTheSpinnerWhenTheLoadFails() throws Exception {
        Twitter7199 screen = open();
        // Child 0 is the header's spinner.
        View spinner = screen.refreshListView.getChildAt(0);
        int port = standIn.getAddress().getPort();
        // A delay of 0 closes the server at once, so the reload's request fails.
        standIn.stop(0);
        try {
            Menu menu = new RoboMenu(screen);
            screen.onCreateOptionsMenu(menu);
            ((RoboMenuItem) menu.getItem(0)).click();
            assertEquals(View.VISIBLE, spinner.getVisibility());
            Host.until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(screen.getString(R.string.twitter_error), ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.GONE, spinner.getVisibility());
        } finally {
            // Restarts on the old port, because twitter4j keeps the URL it read once and later
            // tests still need a server.
            standIn = TwitterStandIn.start(tweets, port);
        }
    }
}
