/*
 * Tests the album lists reached from the drawer. Latest fetches page two once its last row is
 * bound, All Movies sorts by name, and Old Movies drops Arjun. An HTTP 500 leaves the lists empty
 * and the progress dialog closed.
 */
package com.garrara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

public class AlbumListsTest extends AppTest {

    /**
     * Each drawer entry sets its own toolbar title.
     */
    private String title() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void latestLoadsPageTwoWhenItsLastRowIsBound() {
        launch();
        // Page 1 holds four albums; the list grows with page 2, less the "Arjun" album.
        assertEquals(Arrays.asList("Monsoon Letters", "City of Lamps", "Blue Harbour", "Silent River",
                "Evening Train", "Golden Fields"), rows());
        // Counts requests ending in /App_get_album: two means pages one and two were each fetched
        // once, and no third page was requested.
        assertEquals(2, server.requests.stream().filter(r -> r.endsWith("/App_get_album")).count());
    }

    @Test
    public void allMoviesListsAlbumsFromAToZ() {
        launch();
        open(R.id.nav_gallery);
        assertEquals("All Movies Lyrics", title());
        assertEquals(Arrays.asList("Blue Harbour", "City of Lamps", "Evening Train", "Golden Fields",
                "Monsoon Letters", "Silent River"), rows());
    }

    @Test
    public void oldMoviesLeavesOutArjun() {
        launch();
        open(R.id.nav_manage);
        assertEquals("Old Movies", title());
        assertEquals(Arrays.asList("Evening Train", "Golden Fields"), rows());
    }

    @Test
    public void anErrorStatusLeavesTheAlbumListsEmpty() throws Exception {
        launch();
        // From here on every request, including the one each drawer entry makes, gets a 500 with
        // an empty body.
        answerAll(500, "");
        open(R.id.nav_manage);
        assertEquals(Collections.emptyList(), rows());
        open(R.id.nav_camera);
        assertEquals(Collections.emptyList(), rows());
        // The progress dialog must be dismissed after a failure as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
