/*
 * Launches MainActivity against the LyricsServer and prints the toolbar title and, indented, each
 * row of the first list.
 */
package com.garrara;

import android.support.v7.widget.Toolbar;

import org.junit.Test;

/** The README's start command: MainActivity against the stand-in server, and what it shows. */
public class StartApp extends AppTest {

    @Test
    public void start() {
        launch();
        System.out.println(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        for (String row : rows()) {
            System.out.println("  " + row);
        }
    }
}
