/*
 * Finds each activity that answers the launcher intent, opens it through Robolectric, runs the
 * services it starts, and prints the visible texts and any toast of each screen. The first test
 * asserts which screens answer and in what order. The second clicks the About link and checks the
 * browser intent it starts.
 */
package com.mivorio.dev115047.app123530;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Opens the app as the launcher does and prints what each screen shows: the README's start. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * A depth-first walk that records the text of each shown TextView in layout order; a hidden
     * TextView adds nothing.
     */
    static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void opensTheThreeLauncherScreens() throws Exception {
        TwitterScreenTest.startStandIn();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<String> opened = new ArrayList<>();
        for (ResolveInfo screen : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            String name = screen.activityInfo.name;
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                    new Intent(launcher).setClassName(app, name)).setup().get();
            // The services that the screen starts run as Android runs them.
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                Host.runService(service, service.getStringExtra(RssService.EXTRA_URL));
            }
            // The sleep gives threads that the screen started, such as Twitter7199's loader, time
            // to finish. Idling the main looper then runs what they posted.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<String> texts = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("== " + activity.getTitle() + ": " + String.join(" | ", texts)
                    + (ShadowToast.getTextOfLatestToast() == null ? "" : " [toast: " + ShadowToast.getTextOfLatestToast() + "]"));
            // The reset makes the next screen's line show only its own toast.
            ShadowToast.reset();
            opened.add(name.substring(name.lastIndexOf('.') + 1));
        }
        // Exactly these three screens must answer the launcher intent, in this order.
        assertEquals(List.of("About9317", "Rss16814", "Twitter7199"), opened);
    }

    @Test
    public void aboutLinkOpensTheConfiguredUrlInTheBrowser() {
        About9317 about = Robolectric.buildActivity(About9317.class).setup().get();
        // The click must start an activity with ACTION_VIEW and the about_url resource as its
        // data.
        about.findViewById(R.id.about_link).performClick();
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(about.getString(R.string.about_url)), browser.getData());
    }
}
