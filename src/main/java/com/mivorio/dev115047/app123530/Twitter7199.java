/*
 * Shows a user's timeline in a pull-to-refresh list. Each load runs getUserTimeline on a new
 * thread and passes the result back to the main thread, where show replaces or extends the tweets
 * list and notifies the adapter. reloadTweets fetches the first page afresh, while loadMoreTweets
 * pages back from the oldest tweet shown.
 */
package com.mivorio.dev115047.app123530;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import java.util.ArrayList;

import twitter4j.Paging;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;

/**
 * The Twitter screen: the account's timeline, loaded with twitter4j off the main thread.
 */
public class Twitter7199 extends Activity {
    private static final int PAGE_SIZE = 20;

    PullToRefreshListView refreshListView;
    private final ArrayList tweets = new ArrayList();
    private TweetListAdapter adapter;
    private Twitter twitter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twitter);
        this.refreshListView = findViewById(R.id.twitter_list);
        this.adapter = new TweetListAdapter(this, this.tweets, this.refreshListView, true);
        this.refreshListView.setAdapter(this.adapter);
        this.refreshListView.setRefreshCallback(new TwitterRefreshCallback(this));
        // The base URL and OAuth keys are twitter4j's own settings.
        this.twitter = new TwitterFactory().getInstance();
        reloadTweets();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.refresh).setOnMenuItemClickListener(new TwitterRefreshMenuListener(this));
        return true;
    }

    /** Reloads the newest tweets. */
    void reloadTweets() {
        loadTweets(new Paging(1, PAGE_SIZE), true);
    }

    /** Appends the tweets older than the oldest shown. */
    void loadMoreTweets() {
        Paging paging = new Paging(1, PAGE_SIZE);
        if (!this.tweets.isEmpty()) {
            // The max id is one below the oldest tweet's id, so that tweet is not fetched again:
            // with a last id of 500, the page holds ids up to 499.
            paging.setMaxId(((TweetItem) this.tweets.get(this.tweets.size() - 1)).getId() - 1);
        }
        loadTweets(paging, false);
    }

    private void loadTweets(final Paging paging, final boolean replace) {
        // The screen name is read on the main thread before the worker starts.
        final String screenName = getString(R.string.twitter_screen_name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList loaded = new ArrayList();
                try {
                    // The worker touches only twitter and its own list. The tweets field is
                    // changed later, in show, on the main thread.
                    for (Status status : twitter.getUserTimeline(screenName, paging)) {
                        loaded.add(new TweetItem(status));
                    }
                } catch (TwitterException | IllegalStateException e) {
                    // IllegalStateException: twitter4j has no OAuth settings.
                    loaded = null;
                }
                // A final copy is needed because the inner Runnable cannot capture loaded, which
                // the catch reassigns.
                final ArrayList result = loaded;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(result, replace);
                    }
                });
            }
        }).start();
    }

    private void show(ArrayList loaded, boolean replace) {
        // Null means the load failed and shows the error toast. An empty list counts as a success,
        // and with replace it clears the tweets.
        if (loaded == null) {
            Toast.makeText(this, R.string.twitter_error, Toast.LENGTH_SHORT).show();
        } else {
            if (replace) {
                this.tweets.clear();
            }
            this.tweets.addAll(loaded);
            this.adapter.notifyDataSetChanged();
        }
        // The spinner ends on failure as well as on success.
        this.refreshListView.onRefreshComplete();
    }
}
