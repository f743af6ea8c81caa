/*
 * Runs the scan screen under Robolectric twice. The first run feeds back a scan result and checks
 * the dial intent and its cleaned number. The second cancels the scan and checks that nothing
 * starts and the screen finishes.
 */
package com.welvolix.smartdialer.Activties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CamTest {

    @Test
    public void aScannedNumberGoesToTheDialScreenAndACancelledScanJustCloses() {
        cam scanned = Robolectric.buildActivity(cam.class).setup().get();
        ShadowActivity screen = shadowOf(scanned);
        Intent scan = screen.getNextStartedActivity();
        // The ZXing integrator launches CaptureActivity, so the first started intent is the scan
        // request.
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        screen.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "tel:+91 98765 43210"));
        Intent dial = screen.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), dial.getComponent().getClassName());
        // The "tel:" prefix and the spaces are dropped, leaving only '+' and digits.
        assertEquals("+919876543210", dial.getStringExtra("num"));
        assertTrue(scanned.isFinishing());

        cam cancelled = Robolectric.buildActivity(cam.class).setup().get();
        screen = shadowOf(cancelled);
        // A cancelled result carries no contents, so no dial intent follows and the screen still
        // finishes.
        screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(screen.getNextStartedActivity());
        assertTrue(cancelled.isFinishing());
    }
}
