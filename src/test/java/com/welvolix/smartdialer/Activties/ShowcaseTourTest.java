/*
 * Runs the showcase tour on a launched main activity under Robolectric and advances the main
 * looper by hand. The first item must appear between 600 and 700 ms, and each dismissal must move
 * on and store progress in the "once" preferences. A relaunch must resume at the second item, and
 * after the seventh item the status becomes -1 and later launches show no tour.
 */
package com.welvolix.smartdialer.Activties;

import static com.welvolix.smartdialer.Screens.idleFor;
import static com.welvolix.smartdialer.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.showcase.ShowcaseIds;
import app.showcase.ShowcasePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowcaseTourTest {

    private static final String FIRST = "Hi There! click on this for dialing number";
    private static final String SECOND = "Hi There! click on camera for Smart Scan  feature";

    private static View launch() {
        return MainActivityTest.launch(null, true).getWindow().getDecorView();
    }

    private static void dismiss(View screen) {
        screen.findViewById(ShowcaseIds.tv_dismiss).performClick();
        // Gives the next item 700 ms of looper time to appear, the same wait the first item
        // needed.
        idleFor(700);
    }

    @Test
    public void showsEachItemOnceAndResumesWhereItLeftOff() {
        View screen = launch();
        idleFor(600);
        assertFalse(shows(screen, FIRST));
        idleFor(100);
        assertTrue(shows(screen, FIRST));
        assertTrue(shows(screen, "GOT IT"));

        dismiss(screen);
        assertFalse(shows(screen, FIRST));
        assertTrue(shows(screen, SECOND));
        ShowcasePreferences prefs = new ShowcasePreferences(screen.getContext(), "once");
        assertEquals(1, prefs.getStatus());

        screen = launch();
        idleFor(700);
        assertTrue(shows(screen, SECOND));
        // The relaunch resumed at item 2, so six more dismissals reach the end of a seven-item
        // tour.
        for (int item = 2; item <= 7; item++) {
            dismiss(screen);
        }
        assertNull(screen.findViewById(ShowcaseIds.tv_dismiss));
        assertEquals(-1, prefs.getStatus());

        screen = launch();
        idleFor(700);
        assertNull(screen.findViewById(ShowcaseIds.tv_dismiss));
    }
}
