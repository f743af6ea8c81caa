/*
 * Drives the dial screen under Robolectric through launch, which can grant CALL_PHONE before
 * building the activity and then idles the main looper so the permission callbacks have run. The
 * tests check each input path against the field or the started intent: the "num" extra, the keypad
 * and its delete key, the dial button, voice results and the buttons that open other screens. They
 * also check what happens when the call grant is denied and when back is pressed twice. Several
 * checks go through static fields of MainActivity rather than the activity instance.
 */
package com.welvolix.smartdialer.Activties;

import static com.welvolix.smartdialer.Screens.expectExit;
import static com.welvolix.smartdialer.Screens.idleFor;
import static com.welvolix.smartdialer.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.view.View;


import com.karumi.dexter.DexterActivity;
import com.welvolix.smartdialer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // The tune is a real file; the shadow player needs to be told how long it plays.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(120, 0));
    }

    /**
     * When callGranted is false, CALL_PHONE stays ungranted, so Dexter's request activity is
     * started during setup.
     */
    static MainActivity launch(Intent intent, boolean callGranted) {
        if (callGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idleFor(0);
        return activity;
    }

    @Test
    public void opensWithTheNumberPassedInNum() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("num", "+919876543210");
        assertEquals("+919876543210", launch(intent, true).numberInput.getText().toString());
    }

    @Test
    public void keypadTypesDeletesAndPlaysTheTuneWhenSoundIsOn() {
        MainActivity activity = launch(null, true);
        View keyboard = activity.findViewById(R.id.keyboard);
        for (int key : new int[]{R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5, R.id.button_6,
                R.id.button_7, R.id.button_8, R.id.button_9, R.id.button_0, R.id.button_star, R.id.button_hash, R.id.button_pl}) {
            keyboard.findViewById(key).performClick();
        }
        // Each key appends its symbol in the order pressed, ending with the '+' key.
        assertEquals("1234567890*#+", activity.numberInput.getText().toString());
        assertTrue(MainActivity.rotationAnimator.isStarted());
        // With sound off, a key press starts the rotation animation but leaves the tune silent.
        assertFalse(MainActivity.tunePlayer.isPlaying());

        // With no selection, btn_center deletes the last character, here the trailing '+'.
        keyboard.findViewById(R.id.btn_center).performClick();
        assertEquals("1234567890*#", activity.numberInput.getText().toString());
        activity.numberInput.setSelection(2, 10);
        // With a selection it deletes the selected range: positions 2 to 10 of "1234567890*#" are
        // "34567890", which leaves "12*#".
        keyboard.findViewById(R.id.btn_center).performClick();
        assertEquals("12*#", activity.numberInput.getText().toString());

        MainActivity.soundToggle.setChecked(true);
        keyboard.findViewById(R.id.button_5).performClick();
        // Once soundToggle is checked, the next key press starts the tune.
        assertTrue(MainActivity.tunePlayer.isPlaying());
    }

    @Test
    public void dialCallsTheTypedNumberAndRefusesABlankOne() {
        MainActivity activity = launch(null, true);
        ShadowActivity screen = shadowOf(activity);
        // Whitespace-only input counts as blank, so no call starts and a toast explains why.
        activity.numberInput.setText("  ");
        activity.dialButton.performClick();
        assertNull(screen.getNextStartedActivity());
        assertEquals("Please enter the correct mobile number", ShadowToast.getTextOfLatestToast());

        activity.numberInput.setText("9876543210");
        activity.dialButton.performClick();
        Intent call = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876543210", call.getDataString());

        activity.numberInput.setText("*123#");
        activity.dialButton.performClick();
        // In the tel: URI the '#' is percent-encoded as %23, while the '*' is kept as it is.
        assertEquals("tel:*123%23", screen.getNextStartedActivity().getDataString());
    }

    @Test
    public void voiceDialsACallPhraseAndFillsTheFieldWithAnyOther() {
        MainActivity activity = launch(null, true);
        ShadowActivity screen = shadowOf(activity);
        activity.mic.performClick();
        Intent speech = screen.getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());

        // A phrase starting with "call" is dialed at once with its spaces removed: "call 98 76 54"
        // gives tel:987654.
        screen.receiveResult(speech, Activity.RESULT_OK, spoken("call 98 76 54"));
        Intent call = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:987654", call.getDataString());
        screen.receiveResult(speech, Activity.RESULT_OK, spoken("call *123#"));
        // The scheme-specific part is decoded, so the number dialed is exactly "*123#".
        assertEquals("*123#", screen.getNextStartedActivity().getData().getSchemeSpecificPart());

        // Any other phrase starts no call and only fills the field: "ring 0 12 *3 please" leaves
        // "012*3".
        screen.receiveResult(speech, Activity.RESULT_OK, spoken("ring 0 12 *3 please"));
        assertNull(screen.getNextStartedActivity());
        assertEquals("012*3", activity.numberInput.getText().toString());
    }

    private static Intent spoken(String phrase) {
        // Wraps one phrase as the EXTRA_RESULTS list that a speech recognizer returns.
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(phrase)));
    }

    @Test
    public void otherButtonsOpenTheirScreens() {
        MainActivity activity = launch(null, true);
        ShadowActivity screen = shadowOf(activity);
        activity.privacy_policy.performClick();
        assertEquals(PrivacyActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        activity.search_btn.performClick();
        assertEquals(Search.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        activity.contactButton.performClick();
        assertEquals(contacts.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        activity.camScan.performClick();
        assertEquals(cam.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        activity.recent.performClick();
        // The recent button opens the system's insert-contact screen, typed as a raw contact, not
        // a screen of this app.
        Intent insert = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, insert.getType());
    }

    @Test
    public void withoutTheCallGrantButtonsStartNothingAndTheSnackbarAsks() {
        MainActivity activity = launch(null, false);
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        // Giving DexterActivity a denial makes Dexter report it to the dial screen's listener,
        // which shows the snackbar.
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        idleFor(0);
        // Clears whatever the permission flow started, so the last assertion sees only what the
        // buttons start.
        shadowOf(activity).clearNextStartedActivities();

        assertTrue(shows(activity.getWindow().getDecorView(), "Kindly grant permission for call"));
        activity.numberInput.setText("12345");
        // With CALL_PHONE denied, none of these buttons starts an activity, even with a number
        // typed.
        for (View button : new View[]{activity.dialButton, activity.mic, activity.camScan, activity.search_btn, activity.recent, activity.contactButton}) {
            button.performClick();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backShowsAHintThenASecondPressWithinTwoSecondsExits() {
        MainActivity activity = launch(null, true);
        idleFor(3000);
        activity.onBackPressed();
        idleFor(0);
        assertTrue(shows(activity.getWindow().getDecorView(), "press back again to exit"));
        // The first press only shows the hint and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 1500 ms keeps the second press inside the two-second window, so it starts the home
        // screen, finishes the activity and ends the process, which expectExit wraps.
        idleFor(1500);
        expectExit(activity::onBackPressed);
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }
}
