/*
 * Base for the app's Robolectric tests. Each test starts a LyricsServer that the app reaches as
 * its proxy and clears ApiClient's cached client; both are torn down after the test. launch builds
 * MainActivity, and settle pumps the main looper until OkHttp has no running calls, so assertions
 * see finished screens. open, tapRow, rows and shown drive and read the fragment in content_main.
 * answerAll swaps in a local server that sends one fixed reply to every request.
 */
package com.garrara;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrara.services.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lyricsserver.LyricsServer;
import okhttp3.OkHttpClient;

/** Runs the app against the stand-in server, reached as the HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Its requests list records each request the app made; tests count it or search it.
     */
    protected LyricsServer server;
    protected MainActivity activity;
    protected ActivityController<MainActivity> controller;
    /**
     * Set only by answerAll, and stopped after the test when present.
     */
    private HttpServer replies;

    @Before
    public void startServer() throws Exception {
        server = LyricsServer.startAsProxy();
        // A new client per test, so its cache and context are this test's.
        Field client = ApiClient.class.getDeclaredField("client");
        client.setAccessible(true);
        // Passing null as the instance works because client is a static field.
        client.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
        if (replies != null) {
            // A delay of zero stops the server at once, without waiting for open exchanges.
            replies.stop(0);
        }
    }

    /** From now on every request gets this status and body, as from a server in trouble. */
    protected void answerAll(int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back below.
        replies = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        replies.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // For an empty body this passes 0, which HttpServer takes as a chunked reply of any
            // length; close then ends it with no bytes.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        replies.start();
        // Pooled connections still lead to the LyricsServer, so they are evicted next; otherwise a
        // kept-alive connection could bypass the new port.
        System.setProperty("http.proxyPort", String.valueOf(replies.getAddress().getPort()));
        ((OkHttpClient) ApiClient.getClient(activity).callFactory()).connectionPool().evictAll();
    }

    protected MainActivity launch() {
        // setup() runs create, start, postCreate, resume and visible, so the first screen's
        // requests start here.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
        return activity;
    }

    /** Runs the main looper until no call is in flight and nothing is left to run. */
    protected void settle() {
        OkHttpClient http = (OkHttpClient) ApiClient.getClient(activity).callFactory();
        // Up to 1000 rounds with a 10 ms sleep each, about ten seconds, before it fails.
        for (int i = 0; i < 1000; i++) {
            // Idling runs posted callbacks such as delivered replies, and these may start new
            // calls; so the check needs both no running calls and an empty queue.
            shadowOf(Looper.getMainLooper()).idle();
            if (http.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                // Calls run on OkHttp's own threads, so a short sleep lets them progress before
                // the next round.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("calls still running");
    }

    /** Picks a drawer item, as a tap on it does. */
    protected void open(int itemId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    protected Fragment shown() {
        // Null when no fragment has been added to content_main.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    /** Names in the rows of the list shown in content_main. */
    protected List<String> rows() {
        ListView list = shown().getView().findViewById(R.id.mlistveiw);
        List<String> names = new ArrayList<>();
        // A list with no adapter yet counts as no rows. Each row is bound through getView with no
        // view to reuse.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.moviename)).getText().toString());
        }
        return names;
    }

    protected void tapRow(int position) {
        ListView list = shown().getView().findViewById(R.id.mlistveiw);
        // No view is passed; the click listener gets the row's index as both position and id.
        list.performItemClick(null, position, position);
        settle();
    }
}
