/*
 * Tests the Actors drawer entry. An actor row opens that actor's songs in an ArtistListFragment
 * without the Arjun entry, and a song row opens its lyrics. A reply with null data gives an empty
 * song list.
 */
package com.garrara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garrara.fragments.ArtistListFragment;
import com.garrara.fragments.SongDetailsFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class ActorFlowTest extends AppTest {

    @Test
    public void actorOpensTheirSongsWithoutArjunThenASongItsLyrics() {
        launch();
        open(R.id.nav_slideshow);
        assertEquals(Arrays.asList("Kavin Selvam", "Meera Anand"), rows());
        tapRow(0);
        assertTrue(shown() instanceof ArtistListFragment);
        assertEquals(Arrays.asList("Rain Song", "Paper Boats", "Harbour Lights", "Golden Hour"), rows());
        // The position must map to the row as shown, so the header names Golden Hour, the fourth
        // row.
        tapRow(3);
        assertTrue(shown() instanceof SongDetailsFragment);
        assertEquals("Golden Hour Lyrics",
                ((TextView) shown().getView().findViewById(R.id.lyrics_header)).getText().toString());
    }

    @Test
    public void aReplyWithoutDataLeavesTheActorsSongsEmpty() throws Exception {
        launch();
        open(R.id.nav_slideshow);
        // Installed after the actor list has loaded, so only the songs request gets the null-data
        // reply.
        answerAll(200, "{\"data\": null}");
        tapRow(0);
        assertTrue(shown() instanceof ArtistListFragment);
        assertEquals(Collections.emptyList(), rows());
    }
}
