/*
 * Tests album-to-lyrics navigation. An album row opens its songs, and a song opens lyrics with
 * album, actors, singer, lyricist and music director filled in. Back returns one level at a time.
 * An HTTP 500 leaves the lyrics and songs empty with the progress dialog closed.
 */
package com.garrara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garrara.fragments.SongDetailsFragment;
import com.garrara.fragments.SongListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

public class SongFlowTest extends AppTest {

    private String text(int id) {
        return ((TextView) shown().getView().findViewById(id)).getText().toString();
    }

    @Test
    public void albumOpensItsSongsThenASongItsLyrics() throws Exception {
        launch();
        tapRow(1);
        assertTrue(shown() instanceof SongListFragment);
        assertEquals(Arrays.asList("Lamp Light"), rows());
        // The cover is fetched apart from ApiClient's calls, which settle waits on, so the
        // server's requests are polled for about two seconds.
        for (int i = 0; i < 200 && !server.requests.contains("media-two.example/files/cover-green.png"); i++) {
            Thread.sleep(10);
        }
        assertTrue(server.requests.contains("media-two.example/files/cover-green.png"));

        activity.onBackPressed();
        settle();
        // Back on the album list, row 0 is Monsoon Letters.
        tapRow(0);
        assertEquals(Arrays.asList("Rain Song", "Paper Boats"), rows());
        tapRow(0);
        assertTrue(shown() instanceof SongDetailsFragment);
        assertEquals("Rain Song Lyrics", text(R.id.lyrics_header));
        assertEquals("Monsoon Letters", text(R.id.album_name_val));
        assertEquals("Kavin Selvam, Meera Anand", text(R.id.actors_name_val));
        assertEquals("Priya Venkat", text(R.id.singer_name_val));
        assertEquals("Arul Mani", text(R.id.lyricist_name_val));
        assertEquals("Ravi Shankar", text(R.id.music_director_name_val));
        // trim drops the whitespace around the text; the two lines stay split by a newline.
        assertEquals("The first rain falls\non the paper roof", text(R.id.lyrics).trim());

        activity.onBackPressed();
        settle();
        assertTrue(shown() instanceof SongListFragment);
    }

    @Test
    public void anErrorStatusLeavesTheLyricsAndSongsEmpty() throws Exception {
        launch();
        tapRow(0);
        // Installed after the song list has loaded, so only the lyrics request fails.
        answerAll(500, "");
        tapRow(0);
        assertTrue(shown() instanceof SongDetailsFragment);
        // An empty header shows nothing was bound from the failed reply.
        assertEquals("", text(R.id.lyrics_header));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.onBackPressed();
        // Two backs go from lyrics through the song list to the albums; the failing server still
        // answers the next songs request.
        activity.onBackPressed();
        settle();
        tapRow(1);
        assertTrue(shown() instanceof SongListFragment);
        assertEquals(Collections.emptyList(), rows());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
