/*
 * Tests the refresh service by reading what it wrote into the FeedItemContract provider. The cases
 * are RSS with media, content and YouTube extensions, Atom with xml:base, forced against unforced
 * refreshes, and failed downloads. openWithFeed puts three files in Host.FILES, opens Rss16814 and
 * runs the unforced service start that opening makes. refresh calls screen.refresh and runs the
 * next started service against a chosen URL. items reads the provider back, newest first.
 */
package com.mivorio.dev115047.app123530;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RssServiceTest {
    /**
     * Builds an RSS 2.0 feed with two items. thumb becomes both items' media:thumbnail, and
     * longText becomes Second's media:description, so the test can choose its length.
     */
    static String rss(String thumb, String longText) {
        return "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\""
                + " xmlns:content=\"http://purl.org/rss/1.0/modules/content/\" xmlns:yt=\"http://gdata.youtube.com/schemas/2007\">"
                + "<channel><title>Channel</title>"
                + "<item><title>First</title><link>http://news.test/1</link>"
                + "<description>&lt;p&gt;Hello &lt;b&gt;world&lt;/b&gt;&lt;/p&gt;</description>"
                + "<pubDate>Tue, 10 Jun 2003 04:00:00 GMT</pubDate>"
                + "<media:content url=\"http://news.test/clip.mp4\"/><media:thumbnail url=\"" + thumb + "\"/></item>"
                + "<item><title>Second</title><link>http://news.test/2</link>"
                + "<content:encoded><![CDATA[<p>Encoded body</p>]]></content:encoded>"
                + "<pubDate>Wed, 11 Jun 2003 05:30:00 +0200</pubDate>"
                + "<media:group><media:thumbnail url=\"" + thumb + "\"/>"
                + "<media:content url=\"http://news.test/a.3gp\" yt:format=\"1\"/>"
                + "<media:content url=\"http://news.test/b.3gp\" yt:format=\"5\"/>"
                + "<media:description>" + longText + "</media:description>"
                + "<yt:uploaded>2003-06-12T10:00:00.000Z</yt:uploaded></media:group></item>"
                + "</channel></rss>";
    }

    /**
     * A single entry whose xml:base "posts/" is relative. It has an enclosure link and an
     * alternate link, and only the alternate one is expected as the stored link.
     */
    static final String ATOM = "<feed xmlns=\"http://www.w3.org/2005/Atom\"><title>Atom</title>"
            + "<entry xml:base=\"posts/\"><title>Atom entry</title>"
            + "<link rel=\"enclosure\" type=\"audio/mpeg\" href=\"talk.mp3\"/>"
            + "<link rel=\"alternate\" type=\"text/html\" href=\"one.html\"/>"
            + "<summary>Short &amp; plain</summary><content type=\"html\">&lt;p&gt;Body&lt;/p&gt;</content>"
            + "<updated>2003-12-13T18:30:02+01:00</updated></entry></feed>";

    /**
     * Orders by pubdate as text. That works because the stored form "yyyy-MM-dd HH:mm:ss" sorts
     * the same as time; for example, "2003-06-11 03:30:00" sorts before "2003-06-10 04:00:00"
     * under DESC.
     */
    static List<ContentValues> items(android.content.Context context) {
        List<ContentValues> items = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(FeedItemContract.CONTENT_URI, null, null, null, "pubdate DESC")) {
            while (cursor.moveToNext()) {
                ContentValues item = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, item);
                items.add(item);
            }
        }
        return items;
    }

    /** Opens the RSS screen and runs the refresh it starts against the RSS feed. */
    static Rss16814 openWithFeed() throws Exception {
        // A 300 x 200 image makes the down-sampling visible in the stored thumbnail's width.
        Host.FILES.put("/thumb.png", Host.png(300, 200));
        // "word ".repeat(80) is 400 characters, longer than the 300 that Second's summary is cut
        // to.
        Host.FILES.put("/feed.xml", rss(Host.url("/thumb.png"), "word ".repeat(80)).getBytes(UTF_8));
        Host.FILES.put("/feeds/atom.xml", ATOM.getBytes(UTF_8));
        Rss16814 screen = Robolectric.buildActivity(Rss16814.class).setup().get();
        Intent started = shadowOf(screen).getNextStartedService();
        // The default of true makes a start without the extra fail here, as well as a forced one.
        assertFalse(started.getBooleanExtra(RssService.EXTRA_FORCE, true));
        Host.runService(started, Host.url("/feed.xml"));
        return screen;
    }

    /**
     * getNextStartedService takes the oldest start not yet taken, so every earlier start must
     * already be consumed, as openWithFeed does.
     */
    static void refresh(Rss16814 screen, boolean force, String url) throws Exception {
        screen.refresh(force);
        Host.runService(shadowOf(screen).getNextStartedService(), url);
    }

    @Test
    public void readsRssAndAtomFeedsIntoTheProvider() throws Exception {
        Rss16814 screen = openWithFeed();
        List<ContentValues> items = items(screen);
        assertEquals(2, items.size());
        ContentValues second = items.get(0);
        assertEquals("Second", second.getAsString("title"));
        // "05:30:00 +0200" is 03:30:00 UTC, so stored times are in UTC.
        assertEquals("2003-06-11 03:30:00", second.getAsString("pubdate"));
        // Comes from yt:uploaded "2003-06-12T10:00:00.000Z", with the milliseconds dropped.
        assertEquals("2003-06-12 10:00:00", second.getAsString("updated"));
        // Of the group's two media:content elements, the one with yt:format 5 (b.3gp) is kept, not
        // format 1.
        assertEquals("http://news.test/b.3gp", second.getAsString("media_link"));
        assertEquals("<p>Encoded body</p>", second.getAsString("content"));
        // The 400-character media:description is cut to 300.
        assertEquals(300, second.getAsString("summary").length());
        assertEquals(Host.url("/thumb.png"), second.getAsString("thumb"));
        ContentValues first = items.get(1);
        assertEquals("http://news.test/1", first.getAsString("link"));
        assertEquals("2003-06-10 04:00:00", first.getAsString("pubdate"));
        assertEquals("http://news.test/clip.mp4", first.getAsString("media_link"));
        assertEquals("Hello world", first.getAsString("summary"));
        try (InputStream in = screen.getContentResolver().openInputStream(
                ContentUris.withAppendedId(FeedItemContract.CONTENT_URI, first.getAsLong("_id")))) {
            Bitmap thumbnail = BitmapFactory.decodeStream(in);
            // 300 x 200 is sampled down by 2 on the way in.
            assertEquals(150, thumbnail.getWidth());
        }

        // A forced refresh replaces the channel's items; an Atom entry's relative link joins xml:base.
        refresh(screen, true, Host.url("/feeds/atom.xml"));
        items = items(screen);
        // Two items become one: the forced refresh removed the channel's earlier items.
        assertEquals(1, items.size());
        ContentValues entry = items.get(0);
        // Against the feed URL /feeds/atom.xml, "posts/" resolves to /feeds/posts/, and "one.html"
        // then gives /feeds/posts/one.html.
        assertEquals(Host.url("/feeds/posts/one.html"), entry.getAsString("link"));
        assertEquals("Short & plain", entry.getAsString("description"));
        assertEquals("<p>Body</p>", entry.getAsString("content"));
        // 18:30:02 at +01:00 is 17:30:02 UTC.
        assertEquals("2003-12-13 17:30:02", entry.getAsString("pubdate"));

        // A feed at a bare host is the base of a relative xml:base; an absolute xml:base or https link takes none.
        Host.FILES.put("/", ATOM.replace("</feed>", "<entry xml:base=\"http://other.test/a/\"><link href=\"b.html\"/></entry>"
                + "<entry xml:base=\"c/\"><link href=\"https://secure.test/c\"/></entry></feed>").getBytes(UTF_8));
        // Host.url("") is the bare host, so "posts/" resolves to /posts/. The added entries check
        // an absolute xml:base and an https link, which ignores its base "c/".
        refresh(screen, true, Host.url(""));
        // The added entries have no updated element, so a set is compared instead of relying on
        // pubdate order.
        Set<String> links = new HashSet<>();
        for (ContentValues item : items(screen)) {
            links.add(item.getAsString("link"));
        }
        assertEquals(Set.of(Host.url("/posts/one.html"), "http://other.test/a/b.html", "https://secure.test/c"), links);
    }

    @Test
    public void keepsTheItemsWhenTheFeedIsUnreachableOrTheRefreshIsNotForced() throws Exception {
        Rss16814 screen = openWithFeed();
        // The count stays at two, so the unforced refresh neither adds the Atom entry nor removes
        // the stored items.
        refresh(screen, false, Host.url("/feeds/atom.xml"));
        assertEquals(2, items(screen).size());

        // An address this test counts as unreachable: the error toast shows and both items stay.
        refresh(screen, true, "http://127.0.0.1:9/feed.xml");
        assertEquals(screen.getString(R.string.rss_error), ShadowToast.getTextOfLatestToast());
        assertEquals(2, items(screen).size());

        // Unclosed elements make the parse fail.
        Host.FILES.put("/broken.xml", "<rss><channel><item>".getBytes(UTF_8));
        // Clearing the toasts first makes the count below cover only this refresh.
        ShadowToast.reset();
        refresh(screen, true, Host.url("/broken.xml"));
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
