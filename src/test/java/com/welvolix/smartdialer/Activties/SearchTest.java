/*
 * Exercises the search screen. Its built-in helpline list must hold more than 100 entries in
 * sorted order, and the search view filters it case-insensitively. Tapping a row opens a dialog
 * whose call button either asks for CALL_PHONE or dials the number taken from the label. Because
 * Filter runs off the main thread, awaitFilter polls until the count matches. Up must be handled,
 * and the declared parent must be the dial screen.
 */
package com.welvolix.smartdialer.Activties;

import static com.welvolix.smartdialer.Screens.idleFor;
import static com.welvolix.smartdialer.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.PhoneNumberUtils;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.dialer.search.list.PhoneEntry;

import com.welvolix.smartdialer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static List<String> shownLabels(Search search) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < search.adapter.getItemCount(); i++) {
            // Reads the adapter's filtered list, so the labels reflect the last published filter.
            labels.add(search.adapter.shownEntries.get(i).label);
        }
        return labels;
    }

    /** The filter works on a background thread; waits until the list has the given size. */
    private static void awaitFilter(Search search, SearchView searchView, String query, int expectedCount) throws InterruptedException {
        searchView.setQuery(query, false);
        // Polls up to 500 times, 10 ms apart (about 5 seconds), idling the main looper each time
        // so publishResults can run. It stops early once the count matches and does not fail if it
        // never does.
        for (int i = 0; i < 500 && search.adapter.getItemCount() != expectedCount; i++) {
            Thread.sleep(10);
            idleFor(0);
        }
        idleFor(100);
    }

    @Test
    public void listsFiltersAndCallsAHelpline() throws InterruptedException {
        Search search = Robolectric.buildActivity(Search.class).setup().get();
        idleFor(100);
        List<String> all = shownLabels(search);
        List<String> sorted = new ArrayList<>(all);
        Collections.sort(sorted);
        assertTrue(all.size() > 100);
        // Being equal to its own sorted copy shows the list arrives already in ascending label
        // order.
        assertEquals(sorted, all);
        assertTrue(shows(search.recyclerView, all.get(0)));
        assertEquals("Smart search", search.getSupportActionBar().getTitle());

        SearchView searchView = (SearchView) ((Toolbar) search.findViewById(R.id.action_bar)).getMenu().findItem(R.id.search).getActionView();
        // An upper-case query still finds exactly one label, which shows the filter ignores case.
        awaitFilter(search, searchView, "BEETEL", 1);
        assertEquals(Collections.singletonList("Beetel-18001023456"), shownLabels(search));
        // The empty query restores the full list in its original order.
        awaitFilter(search, searchView, "", all.size());
        assertEquals(all, shownLabels(search));
        awaitFilter(search, searchView, "beetel", 1);

        // Without the grant, "call" asks for it and starts no call.
        AlertDialog dialog = tapFirst(search);
        assertEquals("Beetel-18001023456", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertEquals("kindly grant permission for calling", ShadowToast.getTextOfLatestToast());
        // Without the grant, the screen requests CALL_PHONE itself; Robolectric records this as a
        // REQUEST_PERMISSIONS activity start, and nothing else starts.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(search).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(search).getNextStartedActivity().getAction());
        assertNull(shadowOf(search).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapFirst(search).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        Intent call = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // stripSeparators removes any separators left in the call URI, leaving the digits after
        // the label's '-'.
        assertEquals("18001023456", PhoneNumberUtils.stripSeparators(call.getData().getSchemeSpecificPart()));
        // Digits in the name are not dialed.
        awaitFilter(search, searchView, "DHL", 1);
        tapFirst(search).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        // The dialed number is exactly 1800111345, with no separators.
        assertEquals("tel:1800111345", shadowOf(search).getNextStartedActivity().getDataString());
        awaitFilter(search, searchView, "beetel", 1);

        dialog = tapFirst(search);
        // The negative button closes the dialog and starts no call.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertNull(shadowOf(search).getNextStartedActivity());

        // Up is handled, and the system navigates to the declared parent (Robolectric does not).
        assertTrue(shadowOf(search).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), search.getSupportParentActivityIntent().getComponent().getClassName());
    }

    private static AlertDialog tapFirst(Search search) {
        // Taps the first row, which opens the call dialog, and returns that dialog once it is
        // showing.
        search.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
