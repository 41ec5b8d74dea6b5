/*
 * Shows one channel's stored feed items in a pull-to-refresh list backed by a cursor over
 * FeedItemProvider, and asks RssService to refill the store. The service reports back through a
 * ResultReceiver, after which the screen requeries and ends the spinner; the adapter does not
 * observe the provider itself. Rows bind their text columns directly and their thumbnail through
 * setViewValue. Taps open the item in the way a string resource names, and long taps share it.
 */
package com.mivorio.dev115047.app123530;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

import java.io.IOException;
import java.io.InputStream;

/**
 * The RSS screen: the channel's stored items, newest first, refreshed by RssService.
 */
public class Rss16814 extends Activity implements AdapterView.OnItemClickListener, SimpleCursorAdapter.ViewBinder {
    /**
     * The only channel this screen reads and asks the service to fill.
     */
    static final long CHANNEL_ID = 1;

    PullToRefreshListView refreshListView;
    private SimpleCursorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss);
        this.refreshListView = findViewById(R.id.rss_list);
        // The from and to arrays pair up by index, so title goes to rss_title and thumb to
        // rss_thumbnail. Flags 0 registers no content observer, which is why refresh swaps in a
        // new cursor by hand.
        this.adapter = new SimpleCursorAdapter(this, R.layout.rss_row, query(),
                new String[]{"title", "pubdate", "summary", "thumb"},
                new int[]{R.id.rss_title, R.id.rss_date, R.id.rss_summary, R.id.rss_thumbnail}, 0);
        this.adapter.setViewBinder(this);
        this.refreshListView.setAdapter(this.adapter);
        this.refreshListView.setRefreshCallback(new RssRefreshCallback(this));
        this.refreshListView.setOnItemClickListener(this);
        this.refreshListView.setOnItemLongClickListener(new RssItemLongClickListener(this));
        // With force false the feed is read only when the channel has no stored items yet, so a
        // start with stored items shows them without a download.
        refresh(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.refresh).setOnMenuItemClickListener(new RssRefreshMenuListener(this));
        return true;
    }

    private Cursor query() {
        // pubdate DESC orders text, so it gives newest first only while dates are stored in a form
        // like yyyy-MM-dd HH:mm:ss.
        return getContentResolver().query(FeedItemContract.CONTENT_URI, null, "channel_id=?",
                new String[]{String.valueOf(CHANNEL_ID)}, "pubdate DESC");
    }

    /** Has RssService read the feed, or with force false only when the channel has no items. */
    void refresh(boolean force) {
        startService(new Intent(this, RssService.class)
                .putExtra(RssService.EXTRA_URL, getString(R.string.rss_feed_url))
                .putExtra(RssService.EXTRA_CHANNEL, CHANNEL_ID)
                .putExtra(RssService.EXTRA_FORCE, force)
                .putExtra(RssService.EXTRA_RECEIVER, new ResultReceiver(null) {
                    // Called on the service's thread; the list belongs to the main thread.
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // changeCursor closes the previous cursor, so each refresh leaves
                                // one cursor open.
                                adapter.changeCursor(query());
                                refreshListView.onRefreshComplete();
                            }
                        });
                    }
                }));
    }

    /** Shows the item's stored thumbnail, or the placeholder where it has none. */
    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        // Returning false leaves the title, date and summary views to the adapter's own binding.
        if (view.getId() != R.id.rss_thumbnail) {
            return false;
        }
        Bitmap thumbnail = null;
        // An empty thumb column marks an item without a thumbnail. Otherwise the image is read
        // from the row's URI, which the provider serves from thumb_<id>.jpg.
        if (!cursor.getString(columnIndex).equals("")) {
            Uri uri = ContentUris.withAppendedId(FeedItemContract.CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                thumbnail = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
            }
        }
        // A missing file or an undecodable image leaves thumbnail null, so the placeholder shows
        // in those cases too.
        if (thumbnail == null) {
            ((ImageView) view).setImageResource(R.drawable.rss_placeholder);
        } else {
            ((ImageView) view).setImageBitmap(thumbnail);
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Cursor item = (Cursor) adapterView.getItemAtPosition(position);
        String link = item.getString(item.getColumnIndexOrThrow("link"));
        // The resource must name an ItemClickAction constant exactly, or valueOf throws
        // IllegalArgumentException.
        ItemClickAction action = ItemClickAction.valueOf(getString(R.string.rss_item_click));
        // Case 1 shows the stored HTML in the dialog, case 2 loads the link there, and case 3
        // hands the link to the browser.
        switch (RssSwitchMap.ITEM_CLICK_ACTION[action.ordinal()]) {
            case 1:
                // An RSS item without content:encoded has its description alone.
                String content = item.getString(item.getColumnIndexOrThrow("content"));
                if (content.equals("")) {
                    content = item.getString(item.getColumnIndexOrThrow("description"));
                }
                // The item link serves as the base URL, so relative links and images in the
                // content resolve against it.
                showInApp(item).loadDataWithBaseURL(link, content, "text/html", "utf-8", null);
                break;
            case 2:
                showInApp(item).loadUrl(link);
                break;
            case 3:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                break;
        }
    }

    /** A web view in a dialog titled with the item's title, for a tap that stays in the app. */
    private WebView showInApp(Cursor item) {
        WebView web = new WebView(this);
        // With a WebViewClient set, links tapped in the dialog load in the web view rather than in
        // the browser.
        web.setWebViewClient(new WebViewClient());
        new AlertDialog.Builder(this).setTitle(item.getString(item.getColumnIndexOrThrow("title"))).setView(web).show();
        return web;
    }

    /** Offers the item's title and link to the share chooser. */
    void handleItemLongClick(int position) {
        Cursor item = (Cursor) this.refreshListView.getItemAtPosition(position);
        String title = item.getString(item.getColumnIndexOrThrow("title"));
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, item.getString(item.getColumnIndexOrThrow("link")));
        startActivity(Intent.createChooser(share, title));
    }
}
