/*
 * Asks for READ_CONTACTS through Dexter when the screen is created. Only on a grant does
 * showContacts query every phone row, sorted by display name, into PhoneEntry objects and attach a
 * ContactAdapter whose taps start the dial screen with that row's number under "num". On a denial
 * a snackbar asks for the grant and the RecyclerView is left with no adapter, so the adapter field
 * stays null.
 */
package com.welvolix.smartdialer.Activties;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialer.search.list.ContactAdapter;
import app.dialer.search.list.PhoneEntry;

import com.welvolix.smartdialer.R;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;

/**
 * Lists the phone's contacts once READ_CONTACTS is granted; a tapped one goes to the dial screen.
 */
public class contacts extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ContactAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        showContacts();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Snackbar.make(findViewById(android.R.id.content), "Kindly grant permission for contacts", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing without showing a rationale lets the system permission dialog
                        // appear straight away.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void showContacts() {
        ArrayList<PhoneEntry> phoneList = new ArrayList<>();
        // Each row of Phone.CONTENT_URI is one phone number, so a contact with two numbers gives
        // two entries with the same label.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PhoneEntry entry = new PhoneEntry();
                // The column indexes follow the projection order: 0 is the display name and 1 is
                // the number.
                entry.label = cursor.getString(0);
                entry.number = cursor.getString(1);
                phoneList.add(entry);
            }
            // A null cursor leaves the list empty, and the adapter is still attached, with no
            // rows.
            cursor.close();
        }
        adapter = new ContactAdapter(this, phoneList);
        adapter.clickListener = new ContactAdapter.ItemClickListener() {
            @Override
            public void onItemClick(CardView view, PhoneEntry phoneEntry, View v, int position) {
                Intent dial = new Intent(contacts.this, MainActivity.class);
                // The number is passed exactly as stored, separators included, so "555 0101" keeps
                // its space.
                dial.putExtra("num", phoneEntry.number);
                startActivity(dial);
            }
        };
        // The adapter is set only here, after the grant, so before that the list has no adapter at
        // all.
        recyclerView.setAdapter(adapter);
    }
}
