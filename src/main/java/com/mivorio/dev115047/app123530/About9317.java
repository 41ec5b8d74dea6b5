package com.mivorio.dev115047.app123530;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * The About screen: the app's about text and a link to its configured URL.
 */
public class About9317 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // The link target comes from the about_url string resource, so changing where it points
        // needs no code change.
        findViewById(R.id.about_link).setOnClickListener(new AboutLinkClickListener(this, getString(R.string.about_url)));
    }

    /** Hands the URL to the browser. */
    void openLink(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
