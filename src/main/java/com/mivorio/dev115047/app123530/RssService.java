/*
 * Runs one feed refresh per intent on the IntentService worker thread. When the channel has no
 * stored items, or the intent forces it, it opens the URL, clears the channel's items, and hands
 * the stream, the rules from rules() and a FeedItemBuilder to b.parse. The rules merge the RSS and
 * Atom specs, and ItemBound calls the builder's reset at an item's start rule and its insert at
 * the end rule. A failed download posts a toast through the main-thread handler; afterwards the
 * intent's receiver, if any, is told.
 */
package com.mivorio.dev115047.app123530;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.a.a.a.b;
import com.a.a.a.c;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads an RSS 2.0 or Atom feed into the channel's stored items, off the main thread, then tells
 * the RSS screen through the intent's receiver.
 */
public class RssService extends IntentService {
    static final String EXTRA_URL = "url";
    static final String EXTRA_CHANNEL = "channel_id";
    static final String EXTRA_FORCE = "force";
    static final String EXTRA_RECEIVER = "receiver";

    /**
     * Toasts have to be shown from the main looper, not from the worker thread that onHandleIntent
     * runs on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RssService() {
        super("RssService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra(EXTRA_URL);
        long channelId = intent.getLongExtra(EXTRA_CHANNEL, 0);
        String[] channel = {String.valueOf(channelId)};
        ContentResolver resolver = getContentResolver();
        Cursor stored = resolver.query(FeedItemContract.CONTENT_URI, null, "channel_id=?", channel, null);
        boolean empty = stored.getCount() == 0;
        stored.close();
        if (empty || intent.getBooleanExtra(EXTRA_FORCE, false)) {
            try (InputStream in = new URL(url).openStream()) {
                FeedItemBuilder builder = new FeedItemBuilder(resolver, channelId);
                builder.setField("feed_xmlbase", url);
                // The delete comes after openStream, so a feed that cannot be reached keeps the
                // stored items.
                resolver.delete(FeedItemContract.CONTENT_URI, "channel_id=?", channel);
                b.parse(in, rules(), builder);
            } catch (IOException e) {
                this.handler.post(new ToastRunnable(this, getString(R.string.rss_error)));
            }
        }
        // Sent whether the feed was read, skipped or failed, so the screen requeries and ends its
        // spinner each time.
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (receiver != null) {
            receiver.send(0, null);
        }
    }

    /** The rules of both feed formats; an item's start comes before its other rules. */
    private ArrayList rules() {
        Resources res = getResources();
        ArrayList rules = new ArrayList();
        FeedSpec[] specs = {new ItemFeedSpec(res.getBoolean(R.bool.rss_media_content)), new AtomFeedSpec()};
        for (FeedSpec spec : specs) {
            for (Iterator it = spec.getFieldMap().entrySet().iterator(); it.hasNext(); ) {
                Map.Entry field = (Map.Entry) it.next();
                if (field.getKey().equals("ITEM")) {
                    // add(0) puts each spec's start rule at the front of the whole list, so the
                    // Atom start ends up ahead of the RSS one. The end rule is appended at the
                    // current end of the list.
                    rules.add(0, new ItemBound(c.START, (String) field.getValue()));
                    rules.add(new ItemBound(c.END, (String) field.getValue()));
                } else {
                    TextFieldHandler.register(rules, (String) field.getKey(), (String) field.getValue());
                }
            }
            // Thumbnail, item-extension and group-extension rules follow each spec's field rules.
            spec.addThumbnails(rules, res.getBoolean(R.bool.rss_group_thumbnail));
            spec.addItemExtensions(rules);
            spec.addGroupExtensions(rules);
        }
        return rules;
    }

    /** The item element's start resets the builder; its end stores the item. */
    private static final class ItemBound extends com.a.a.a.a {
        private final boolean start;

        ItemBound(c ruleType, String path) {
            super(ruleType, path);
            // Any rule type other than c.START makes this rule call insert.
            this.start = ruleType == c.START;
        }

        @Override
        public final void a(int attrIndex, String value, Object context) {
            if (this.start) {
                ((FeedItemBuilder) context).reset();
            } else {
                ((FeedItemBuilder) context).insert();
            }
        }
    }
}
