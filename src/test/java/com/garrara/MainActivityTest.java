/*
 * Tests the first screen: the Latest Lyrics title, the drawer's six entries in order, and a
 * FilteredPagedListFragment in content_main.
 */
package com.garrara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.garrara.fragments.FilteredPagedListFragment;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsLatestLyricsAndTheDrawer() {
        launch();
        assertEquals("Latest Lyrics", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        String[] titles = {"Latest Lyrics", "All Movies Lyrics", "Actors", "Old Movies", "Rate", "Feedback"};
        // Size comes first, so an extra item fails even when the first six titles match.
        assertEquals(titles.length, menu.size());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
        }
        assertTrue(shown() instanceof FilteredPagedListFragment);
    }
}
