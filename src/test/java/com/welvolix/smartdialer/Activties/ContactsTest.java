/*
 * Checks the contacts screen against a provider registered under the contacts authority and seeded
 * with two phone rows before each test. With READ_CONTACTS granted, both rows appear in name order
 * and a tap sends that row's number to the dial screen. With the request denied, no adapter is
 * attached.
 */
package com.welvolix.smartdialer.Activties;

import static com.welvolix.smartdialer.Screens.idleFor;
import static com.welvolix.smartdialer.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.karumi.dexter.DexterActivity;
import com.welvolix.smartdialer.stubs.ContactsProviderStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Before
    public void addTwoContacts() {
        // Registering the provider under ContactsContract.AUTHORITY routes both the inserts below
        // and the screen's query to it.
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        addContact("Zoe", "555 0101");
        addContact("Adam", "+91 98765 43210");
    }

    private static void addContact(String name, String number) {
        ContentValues row = new ContentValues();
        row.put(Phone.DISPLAY_NAME, name);
        row.put(Phone.NUMBER, number);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, row);
    }

    @Test
    public void listsTheContactsAndHandsATappedNumberToTheDialScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        contacts activity = Robolectric.buildActivity(contacts.class).setup().get();
        // Idling lets Dexter's grant callback run, so showContacts has filled the list before it
        // is checked.
        idleFor(100);
        assertEquals(2, activity.adapter.getItemCount());
        assertTrue(shows(activity.recyclerView, "Adam"));
        assertTrue(shows(activity.recyclerView, "Zoe"));

        // Sorted by display name, the contact inserted first comes second, so position 1 holds
        // "555 0101", which is passed unchanged, space included.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), dial.getComponent().getClassName());
        assertEquals("555 0101", dial.getStringExtra("num"));
    }

    @Test
    public void withoutTheGrantNothingIsListed() {
        contacts activity = Robolectric.buildActivity(contacts.class).setup().get();
        idleFor(0);
        // Without a grant Dexter starts its own DexterActivity; giving it a denial drives the
        // screen's onPermissionDenied.
        Intent ask = shadowOf(activity).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        idleFor(0);
        // showContacts never ran, so the RecyclerView has no adapter rather than an empty one.
        assertNull(activity.recyclerView.getAdapter());
    }
}
