/*
 * Tests the Rate and Feedback drawer entries. Rate opens the store's market link, or its web page
 * when the market link cannot be started. Feedback refuses an empty comment or a missing network
 * with a toast; otherwise it starts an ACTION_SEND mail to the feedback address. activityOf builds
 * the handlers registered with the package manager shadow.
 */
package com.garrara;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DrawerActionsTest extends AppTest {

    private ResolveInfo activityOf(String packageName, String name) {
        // One named activity is enough for the shadow to report a handler for an intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = name;
        return info;
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPage() {
        launch();
        open(R.id.nav_share);
        // Activity checking is off, so the started intent is recorded even though nothing handles
        // market links.
        assertEquals(Uri.parse("market://details?id=com.garrara"), shadowOf(activity).getNextStartedActivity().getData());

        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.garrara");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web),
                activityOf("com.browser", "com.browser.Browser"));
        // With checking on, starting an intent no activity resolves throws; the market link has no
        // handler, so Rate must fall back to the web address registered above.
        shadowOf(activity.getApplication()).checkActivities(true);
        open(R.id.nav_share);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void feedbackNeedsACommentAndANetworkThenMailsIt() {
        launch();
        open(R.id.nav_send);
        EditText comment = shown().getView().findViewById(R.id.comment);
        shown().getView().findViewById(R.id.submit).performClick();
        assertEquals("Please enter any comment", ShadowToast.getTextOfLatestToast());
        // No intent is started for an empty comment.
        assertNull(shadowOf(activity).getNextStartedActivity());

        comment.setText("Nice app");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored before the last submit.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shown().getView().findViewById(R.id.submit).performClick();
        // The comment check passes, and then the network check fails.
        assertEquals("Network is not Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The only text/plain ACTION_SEND handler; the checks below show the mail intent names
        // this component explicitly.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"),
                activityOf("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail"));
        shown().getView().findViewById(R.id.submit).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm.ComposeActivityGmail", mail.getComponent().getClassName());
        assertArrayEquals(new String[]{"feedback@lyrics.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Nice app", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
