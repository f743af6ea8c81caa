/*
 * A custom dial-pad view inflates a round keypad layout into itself and makes itself the click
 * listener for every key. It also maps each key's view id to the character that key types. Each
 * press runs the shared feedback held in static members of MainActivity, which must already exist
 * before the first press. It then writes to the InputConnection supplied through
 * setInputConnection, and until one is set, presses give feedback but type nothing.
 */
package com.welvolix.smartdialer.StorageAndUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvolix.smartdialer.Activties.MainActivity;
import com.welvolix.smartdialer.R;

public class Keyboard extends ConstraintLayout implements View.OnClickListener {
    public Button button1;
    public Button button2;
    public Button button3;
    public Button button4;
    public Button button5;
    public Button button6;
    public Button button7;
    public Button button8;
    public Button button9;
    public Button button0;
    public Button starButton;
    public Button hashButton;
    public Button plusButton;
    public ImageButton centerButton;

    //to keep track of input from the InputMethod
    public InputConnection inputConnection;

    /**
     * Maps a key's view id to the text it commits; the center key has no entry because onClick
     * handles it separately.
     */
    public SparseArray<String> keyLabels = new SparseArray<>();

    public Keyboard(Context context, AttributeSet attrs) {
        // Inflating in the constructor means every button field is ready as soon as the view is
        // built from XML.
        super(context, attrs, 0);
        this.initKeypad(context);
    }

    @Override
    public void onClick(View v){
        // Feedback runs before the null check, so it plays even when no connection is set.
        MainActivity.rotationAnimator.start();
        //play the tune if its enabled
        if(MainActivity.soundToggle.isChecked()){
            MainActivity.tunePlayer.start();
        }
        if(inputConnection == null){
            return;
        }
        // The center key acts as backspace: with nothing selected it deletes one character before
        // the cursor, otherwise committing empty text replaces the selection.
        if (v.getId() == R.id.btn_center){
            CharSequence selectedText =
                    inputConnection.getSelectedText(0);
            if (TextUtils.isEmpty(selectedText)) {
                inputConnection.deleteSurroundingText(1, 0);
            } else {
                inputConnection.commitText("", 1);
            }
        } else {
            // The text is committed with the cursor placed after it, so pressing 1 then 2 gives
            // "12".
            String  label = keyLabels.get(v.getId());
            inputConnection.commitText(label, 1);
        }

    }

    //method to inflate the keypad and initialize them
    public final void initKeypad(Context context){
        // Attaching to this view adds the layout's children here, which lets the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.round_keypad, this, true);

        this.button1 = findViewById(R.id.button_1);
        button1.setOnClickListener(this);

        this.button2 = findViewById(R.id.button_2);
        button2.setOnClickListener(this);

        this.button3 = findViewById(R.id.button_3);
        button3.setOnClickListener(this);

        this.button4 = findViewById(R.id.button_4);
        button4.setOnClickListener(this);

        this.button5 = findViewById(R.id.button_5);
        button5.setOnClickListener(this);

        this.button6 = findViewById(R.id.button_6);
        button6.setOnClickListener(this);

        this.button7 = findViewById(R.id.button_7);
        button7.setOnClickListener(this);

        this.button8 = findViewById(R.id.button_8);
        button8.setOnClickListener(this);

        this.button9 = findViewById(R.id.button_9);
        button9.setOnClickListener(this);

        this.button0 = findViewById(R.id.button_0);
        button0.setOnClickListener(this);

        this.plusButton = findViewById(R.id.button_pl);
        plusButton.setOnClickListener(this);

        this.centerButton = findViewById(R.id.btn_center);
        centerButton.setOnClickListener(this);

        this.starButton = findViewById(R.id.button_star);
        starButton.setOnClickListener(this);

        this.hashButton = findViewById(R.id.button_hash);
        hashButton.setOnClickListener(this);

        // Every id here matches a button wired above, so no listened key except the center one
        // looks up a missing label.
        keyLabels.put(R.id.button_1, "1");
        keyLabels.put(R.id.button_2, "2");
        keyLabels.put(R.id.button_3, "3");
        keyLabels.put(R.id.button_4, "4");
        keyLabels.put(R.id.button_5, "5");
        keyLabels.put(R.id.button_6, "6");
        keyLabels.put(R.id.button_7, "7");
        keyLabels.put(R.id.button_8, "8");
        keyLabels.put(R.id.button_9, "9");
        keyLabels.put(R.id.button_0, "0");
        keyLabels.put(R.id.button_star, "*");
        keyLabels.put(R.id.button_hash, "#");
        keyLabels.put(R.id.button_pl, "+");
    }

    /**
     * Replacing the connection sends later presses to the new target, and null makes presses give
     * feedback only.
     */
    public void setInputConnection(InputConnection ic) {
        //set the input connection that key presses are sent to
        this.inputConnection = ic;
    }
}
