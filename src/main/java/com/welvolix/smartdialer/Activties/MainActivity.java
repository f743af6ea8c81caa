/*
 * Main dialer screen. A custom dial-pad view types into the number field through that field's
 * InputConnection, and the soft keyboard is suppressed. A showcase sequence tours the controls and
 * resumes from progress stored under showcaseID. The click handlers for the mic, camera, search,
 * add-contact, contacts and dial buttons are attached only after Dexter reports that CALL_PHONE is
 * granted. A voice result containing "call" places a call with the spoken digits, and any other
 * phrase only fills the field. Pressing back twice within two seconds leaves the app.
 */
package com.welvolix.smartdialer.Activties;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import app.showcase.ShowcaseConfig;
import app.showcase.ShowcaseSequence;

import com.welvolix.smartdialer.R;
import com.welvolix.smartdialer.StorageAndUtils.Keyboard;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {
    public ImageButton privacy_policy;
    public EditText numberInput;
    public ImageButton dialButton,search_btn,camScan;
    public long backPressedTimestamp;
    /**
     * Static, so it outlives this instance; onCreate replaces it with an animator bound to the
     * newest keyboard view.
     */
    public static ObjectAnimator rotationAnimator;
    /**
     * Passed to ShowcaseSequence as its id, and so decides which stored progress status is read
     * and resumed.
     */
    public String showcaseID = "once";
    public ImageButton mic,contactButton,recent;
    /**
     * One player shared across instances; onCreate releases the previous one before creating a new
     * one, so only the latest screen's player stays allocated.
     */
    public static MediaPlayer tunePlayer;
    public static ToggleButton soundToggle;




    /**
     * Lets onActivityResult tell the speech recognizer's result apart from other results.
     */
    private static final int VOICE_RECOGNITION_REQUEST_CODE = 3000;

    /**
     * Static and given the activity explicitly. It asks for free-form speech in the device's
     * default locale and waits for the result in onActivityResult. If no recognizer is installed,
     * the exception is swallowed and the tap does nothing.
     */
    public static void startVoiceRecognitionActivity(MainActivity mainActivity) {
        Intent intent=new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"Say 'call 123456789'");
        try{
            mainActivity.startActivityForResult(intent,VOICE_RECOGNITION_REQUEST_CODE);
        }catch (ActivityNotFoundException e){
            // no speech recognizer available
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code with data is handled; a cancelled
        // recognition leaves the field as it was.
        if (requestCode == VOICE_RECOGNITION_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Uses the first entry of the recognizer's result list, which is its best-ranked
            // hypothesis.
            String exact_word = matches.get(0);
            // For example, "call 98765 43210" becomes "9876543210"; letters and spaces are
            // dropped, and + # * are kept.
            String match = matches.get(0).replaceAll("[^#*+0-9]", ""); //keep only digits and # * +

            // A case-sensitive substring test on the whole phrase, so any hypothesis containing
            // "call" takes the calling path.
            if (exact_word.contains("call")) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // Without the permission, no call is placed; the user gets a toast and a
                // permission request, and must speak again after granting it.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){


                    Toast.makeText(this, "kindly grant permission for calling", Toast.LENGTH_LONG).show();
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},1);

                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
                else
                {
                // Encoding turns # into %23 so that it is not read as the start of a URI fragment,
                // while digits, * and + pass through.
                intent.setData(Uri.parse("tel:" + Uri.encode(match)));

                Toast.makeText(MainActivity.this, "calling...", Toast.LENGTH_SHORT).show();
                // If the phrase held no dialable characters, the "calling..." toast still shows
                // but no call is started.
                if(!match.isEmpty()){
                startActivity(intent);}
                }


              }


                else
            {



                    // A phrase without "call" replaces the field's text with the filtered
                    // characters, which is an empty field when none were spoken.
                    numberInput.setText(match);

            }
        }


        }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        numberInput = findViewById(R.id.editText);
        camScan = findViewById(R.id.camScan);
        mic = findViewById(R.id.mic_btn);
        soundToggle = findViewById(R.id.sound);

        // A screen made again (rotation, relaunch) frees the player the last one left here.
        if (tunePlayer != null) tunePlayer.release();
        tunePlayer = MediaPlayer.create(MainActivity.this, R.raw.tune);
        privacy_policy = findViewById(R.id.privacy_policy);
        // The dial-pad view; it receives the field's InputConnection below and is the target of
        // the rotation animator.
        Keyboard keyboard = findViewById(R.id.keyboard);
        // One spin from 360 to 0 degrees over 500 ms, decelerating at the end; it is only
        // configured here.
        rotationAnimator = ObjectAnimator.ofFloat(keyboard, View.ROTATION, 360f, 0);
        rotationAnimator.setDuration(500);
        rotationAnimator.setRepeatCount(0);
        rotationAnimator.setInterpolator(new LinearOutSlowInInterpolator());
        // The raw text type and the disabled soft keyboard leave the dial pad as the only
        // on-screen input for the field.
        numberInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        numberInput.setShowSoftInputOnFocus(false);
        // The connection is created from the field after it is found, so the dial pad's key
        // presses edit this field's text.
        InputConnection inputConnection = numberInput.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(inputConnection);
        // Pre-fills the field when the launching intent carries a "num" extra; without it the
        // extra is null and the field shows empty.
        String num = getIntent().getStringExtra("num");
        numberInput.setText(num);
        privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, PrivacyActivity.class));
            }
        });

        dialButton = findViewById(R.id.imageButton);
        contactButton = findViewById(R.id.contact);
        recent = findViewById(R.id.recent);
        search_btn = findViewById(R.id.search_btn);
        ShowcaseConfig config = new ShowcaseConfig();
        // Handed to the sequence below, so each showcase step waits 700 ms before it appears.
        config.delayMillis = 700; // 700 ms between each showcase view

        // Items are queued in the order of the addSequenceItem calls below, and that order is also
        // the order of the stored progress positions.
        ShowcaseSequence sequence = new ShowcaseSequence(this, showcaseID);
        sequence.config = config;

        // Position 0 in the stored progress.
        sequence.addSequenceItem(dialButton,
                "Hi There! click on this for dialing number", "GOT IT");

        sequence.addSequenceItem(camScan,
                "Hi There! click on camera for Smart Scan  feature", "GOT IT");
        sequence.addSequenceItem(mic,
                "Hi There! Tap on mic and say 'call 9198*******'", "GOT IT");

        // Position 3: with a stored status of 3, the three items before this one are polled off
        // and the tour resumes here.
        sequence.addSequenceItem(keyboard,
                "Hi There! Use this amazing dialpad for dialing your favorite number", "GOT IT");


        sequence.addSequenceItem(contactButton,
                "Hi There! Find your contacts here", "GOT IT");
        sequence.addSequenceItem(search_btn,
                "Hi There!here you can find  customer support number", "GOT IT");

        sequence.addSequenceItem(recent,
                "Hi There! Add contact here", "GOT IT");

        // A stored status of -1 means the whole sequence was already shown;
        // otherwise skip the items seen before and show the next one.
        boolean finished = sequence.rememberProgress && sequence.prefs.getStatus() == -1;
        if (!finished) {
            if (sequence.rememberProgress) {
                sequence.position = sequence.prefs.getStatus();
                // Drops one already-seen item per stored position; for example, status 2 removes
                // the dial and camera items, and the mic item is shown next.
                for (int i = 0; i < sequence.position; i++) {
                    sequence.queue.poll();
                }
            }
            // A stored status at or beyond the seven queued items empties the queue, so nothing is
            // shown.
            if (sequence.queue.size() > 0) {
                sequence.showNext();
            }
        }


        // Every button handler except the privacy button's is attached inside the granted
        // callback, so after a denial those buttons do nothing when tapped.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Launches speech recognition; its result returns through
                        // onActivityResult.
                        mic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startVoiceRecognitionActivity(MainActivity.this);
                            }
                        });



                        camScan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the camera scan screen.
                                startActivity(new Intent(MainActivity.this, cam.class));
                            }
                        });
                        // Opens the Search screen with no extras.
                        search_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MainActivity.this,Search.class);

                                startActivity(intent);
                            }
                        });
                        recent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // ACTION_INSERT with the raw-contact type asks the contacts app to
                                // create a new contact; despite its name, the recent button does
                                // this.
                                Intent contact = new Intent(Intent.ACTION_INSERT);
                                contact.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                                startActivity(contact);
                            }
                        });
                        contactButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the in-app contacts screen.
                                Intent contacts = new Intent(MainActivity.this, contacts.class);
                                startActivity(contacts);
                            }
                        });
                        dialButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The intent gets data only for a non-blank number, and the check
                                // near the end keeps a blank one from being started.
                                Intent i = new Intent(Intent.ACTION_CALL);

                                String number = numberInput.getText().toString();

                                // Whitespace-only input counts as blank, so "  " shows the toast
                                // instead of dialing.
                                if (number.trim().isEmpty()) {
                                    Toast.makeText(MainActivity.this, "Please enter the correct mobile number", Toast.LENGTH_LONG).show();


                                } else {
                                    // Only numbers containing # are encoded; for example, "*123#"
                                    // becomes "tel:*123%23" and "98765" stays "tel:98765".
                                    if (!number.contains("#")) {
                                        i.setData(Uri.parse("tel:" + number));
                                    } else {
                                        i.setData(Uri.parse("tel:" + Uri.encode(number)));
                                    }

                                }


                                // Checked again at tap time, because the permission can be revoked
                                // after Dexter's grant.
                                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){


                                    Toast.makeText(MainActivity.this, "kindly grant permission for calling", Toast.LENGTH_LONG).show();
                                    ActivityCompat.requestPermissions(MainActivity.this,new String[]{Manifest.permission.CALL_PHONE},1);

                                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                }



                                // The same blank test as above, so the call starts only when data
                                // was set.
                                if (!number.trim().isEmpty()){

                                startActivity(i);
                                Toast.makeText(MainActivity.this,"calling...",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Only informs the user; the snackbar's "Action" button has no listener.
                        Snackbar.make(findViewById(android.R.id.content),"Kindly grant permission for call",Snackbar.LENGTH_LONG).setAction("Action", null).show();

                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        Snackbar.make(findViewById(android.R.id.content),"Kindly grant permission for call",Snackbar.LENGTH_LONG).setAction("Action", null).show();
                        // Lets the system permission dialog appear after the rationale snackbar;
                        // without this call the request would stay pending.
                        token.continuePermissionRequest();

                    }


                }).check();


    }


    @Override
    public void onBackPressed() {
        // backPressedTimestamp starts at 0, so the first press always shows the snackbar; a second
        // press within 2000 ms, for example 1.5 s later, exits.
        if (backPressedTimestamp + 2000 > System.currentTimeMillis()) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);

            // Sends the user to the home screen, finishes this screen, then ends the whole
            // process, which also drops the static player and animator.
            startActivity(home);
            finish();
            System.exit(0);

        } else {
            Snackbar.make(findViewById(android.R.id.content), "press back again to exit", Snackbar.LENGTH_LONG).setAction("Action", null).show();

        }
        // Updated on every press, so each press restarts the two-second window.
        backPressedTimestamp = System.currentTimeMillis();
    }

}
