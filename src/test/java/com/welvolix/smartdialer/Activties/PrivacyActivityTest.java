/*
 * Checks the privacy screen from start to finish. The web view loads the policy page with
 * JavaScript on, and its client keeps followed links in the same view. The mail button opens a
 * dialog whose positive button starts a mail composer only when one resolves, and whose negative
 * button only closes it. Back ends the process.
 */
package com.welvolix.smartdialer.Activties;

import static com.welvolix.smartdialer.Screens.expectExit;
import static com.welvolix.smartdialer.Screens.idleFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void showsThePolicyOffersMailAndExitsOnBack() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("https://dialer-support.example/privacy-policy.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        // Calling the client's shouldOverrideUrlLoading loads the new page in the same web view,
        // as the next assertion shows.
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://dialer-support.example/terms.html");
        assertEquals("https://dialer-support.example/terms.html", shadowOf(activity.webView).getLastLoadedUrl());

        // Without a mail app, "mail us" starts nothing.
        AlertDialog dialog = openMailDialog(activity);
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("kindly mail us"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.applicationInfo = new ApplicationInfo();
        mailApp.activityInfo.packageName = mailApp.activityInfo.applicationInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        // Registering a ResolveInfo for a mailto: SENDTO intent makes the package manager report a
        // mail app, so the positive button now sends.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        openMailDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // The composer gets a single recipient in EXTRA_EMAIL and the fixed subject "feedback".
        assertArrayEquals(new String[]{"feedback@dialer-support.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        dialog = openMailDialog(activity);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        // The negative button only dismisses the dialog and starts nothing.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Back both finishes the activity and ends the process, which expectExit wraps.
        expectExit(activity::onBackPressed);
        assertTrue(activity.isFinishing());
    }

    /**
     * Taps the mail button and returns the newest dialog, failing if it is not showing.
     */
    private static AlertDialog openMailDialog(PrivacyActivity activity) {
        activity.mailButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
