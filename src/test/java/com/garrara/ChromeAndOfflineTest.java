/*
 * Tests MainActivity's surroundings. Starting offline shows a toast and registers a connectivity
 * receiver; once a connected broadcast arrives, a snackbar offers a return to Latest Lyrics.
 * Cached lists show offline with no new requests. The fab, drawer fonts, progress dialog and back
 * navigation behave as expected. setOnline fakes the active network through the
 * ConnectivityManager shadow, and receiverRegistered looks up the activity's networkReceiver among
 * the application's receivers.
 */
package com.garrara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.view.Menu;
import android.widget.TextView;

import com.garrara.fragments.FilteredPagedListFragment;
import com.garrara.fragments.SongListFragment;
import com.garrara.utils.CustomTypefaceSpan;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class ChromeAndOfflineTest extends AppTest {

    private void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what AppUtils.isNetworkAvailable reads as offline.
        shadowOf(connectivity).setActiveNetworkInfo(online ? connectedInfo() : null);
    }

    private static NetworkInfo connectedInfo() {
        // A Wi-Fi network marked available and connected, so isConnected returns true.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
    }

    private boolean receiverRegistered() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            // Matches the activity's own receiver by identity, then requires that it listens for
            // connectivity changes.
            if (wrapper.broadcastReceiver == activity.networkReceiver) {
                return wrapper.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION);
            }
        }
        return false;
    }

    private String snackbarText() {
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void offlineStartOffersToGoOnlineOnceConnected() {
        setOnline(false);
        launch();
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // The receiver is registered only when the app starts offline; the second test shows none
        // when it launches online.
        assertTrue(receiverRegistered());
        open(R.id.nav_slideshow);
        // Kept so the test can show that the snackbar action replaces this fragment.
        Fragment actors = shown();

        // The active network set above is still null, so the receiver has to go by the connected
        // info in this extra.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", connectedInfo()));
        settle();
        assertEquals("Connection established.", snackbarText());
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        settle();
        assertEquals("Latest Lyrics", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertNotSame(actors, shown());
        assertTrue(shown() instanceof FilteredPagedListFragment);

        controller.pause().stop().destroy();
        // Destroying the activity must leave its receiver unregistered.
        assertFalse(receiverRegistered());
    }

    @Test
    public void cachedListsAreShownOfflineAndAFailureClosesTheDialog() {
        launch();
        assertFalse(receiverRegistered());
        open(R.id.nav_slideshow);
        // The request count once the actors have loaded; reopening them below must add none.
        int served = server.requests.size();

        setOnline(false);
        // With the server gone every request fails, and nav_camera must still close its dialog.
        server.stop();
        open(R.id.nav_camera);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        open(R.id.nav_slideshow);
        // Same rows with no new request recorded, so the list came from the cache.
        assertEquals(java.util.Arrays.asList("Kavin Selvam", "Meera Anand"), rows());
        assertEquals(served, server.requests.size());
    }

    @Test
    public void fabBackDrawerFontsAndProgressDialog() {
        launch();
        activity.findViewById(R.id.fab).performClick();
        settle();
        assertEquals("Replace with your own action", snackbarText());

        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            Spanned title = (Spanned) menu.getItem(i).getTitle();
            // Index 0 throws if an item has no CustomTypefaceSpan; the span must cover the whole
            // title.
            CustomTypefaceSpan span = title.getSpans(0, title.length(), CustomTypefaceSpan.class)[0];
            assertEquals(title.length(), title.getSpanEnd(span) - title.getSpanStart(span));
        }

        // The dialog shows from the moment the song list is created until its answer arrives.
        Dialog before = ShadowDialog.getLatestDialog();
        ((android.widget.ListView) shown().getView().findViewById(R.id.mlistveiw)).performItemClick(null, 0, 0);
        // Runs one task at a time until a new dialog appears, so it is checked before the song
        // list's reply is handled.
        while (ShadowDialog.getLatestDialog() == before) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Once the reply has been handled, the dialog is dismissed.
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so it is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back closes the drawer instead of popping the screen.
        activity.onBackPressed();
        // The drawer slides shut as it is drawn.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            // Each round steps the drawer's scroller and advances the clock by 20 ms, for at most
            // two seconds of animation.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closed the drawer; the second back pops the song list and returns to
        // the albums.
        assertTrue(shown() instanceof SongListFragment);
        activity.onBackPressed();
        settle();
        assertTrue(shown() instanceof FilteredPagedListFragment);
    }
}
