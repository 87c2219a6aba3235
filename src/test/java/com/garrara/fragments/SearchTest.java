/*
 * Tests toolbar search. A query matching nothing leaves the current fragment in place. A match
 * shows an AlbumSongsFragment listing the matching songs under the first match's album, and its
 * rows open lyrics.
 */
package com.garrara.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.garrara.AppTest;
import com.garrara.R;

import org.junit.Test;

import java.util.Arrays;

public class SearchTest extends AppTest {

    private void search(String query) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The SearchView is the search item's action view; passing true submits the query as the
        // keyboard's search key does.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.action_search));
        searchView.setQuery(query, true);
        settle();
    }

    @Test
    public void queryListsMatchingSongsUnderTheFirstSongsAlbum() {
        launch();
        Fragment start = shown();
        search("zzz");
        // The same instance, so no fragment was swapped in.
        assertSame(start, shown());

        search("light");
        // Lowercase "light" finds "Light" and "Lights", so matching ignores case and accepts
        // substrings.
        assertEquals(Arrays.asList("Lamp Light", "Harbour Lights"), rows());
        // Harbour Lights is in Kavin Selvam's songs, yet the header names City of Lamps: only the
        // first match sets the album.
        assertEquals("City of Lamps", ((AlbumSongsFragment) shown()).header.getAlbumName());
        tapRow(1);
        assertTrue(shown() instanceof SongDetailsFragment);
        assertEquals("Harbour Lights Lyrics",
                ((TextView) shown().getView().findViewById(R.id.lyrics_header)).getText().toString());
    }
}
