/*
 * Starts a ZXing scan as soon as it is created. When the scan result returns, it strips the text
 * down to dialable characters and opens the dial screen with them under "num". It finishes in
 * every case, so it never stays on screen after the scan.
 */
package com.welvolix.smartdialer.Activties;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * Smart scan: scans a number with the camera and hands its dialable characters to the dial screen.
 */
public class cam extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new IntentIntegrator(this).initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A cancelled scan has no contents and only closes this screen.
        if (result != null && result.getContents() != null) {
            Intent dial = new Intent(this, MainActivity.class);
            // Only digits, '+', '*' and '#' are kept; "tel:+91 98765 43210" becomes
            // "+919876543210".
            dial.putExtra("num", result.getContents().replaceAll("[^#*+0-9]", ""));
            startActivity(dial);
        }
        finish();
    }
}
