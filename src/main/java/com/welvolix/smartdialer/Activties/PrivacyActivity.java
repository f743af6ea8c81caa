/*
 * Shows the privacy policy page in a WebView with JavaScript enabled and a transparent background.
 * A floating mail button opens a dialog that offers to compose a feedback email to a fixed
 * address, with "feedback" as the subject. Back finishes the screen and then calls
 * ExitHandler.onExit.
 */
package com.welvolix.smartdialer.Activties;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvolix.smartdialer.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PrivacyActivity extends AppCompatActivity {

    public WebView webView;
    public FloatingActionButton mailButton;
    /**
     * One builder kept for the screen and reconfigured on each tap; each setter overwrites the
     * previous value, so repeated taps build the same dialog.
     */
    public AlertDialog.Builder dialogBuilder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        webView = findViewById(R.id.privacywebview);
        mailButton = findViewById(R.id.mailus);

        dialogBuilder = new AlertDialog.Builder(this);
        webView.loadUrl("https://dialer-support.example/privacy-policy.html");
        webView.getSettings().setJavaScriptEnabled(true);
        // Transparent, so the layout's own background shows behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                view.loadUrl(url);
                webView.setVisibility(View.VISIBLE);
                return false;
            }
        });
        mailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.setMessage("If you have any feedback,concern,complain or any type of suggestion we always welcome you kindly mail us. \nThank you!");
                dialogBuilder.setCancelable(true);
                dialogBuilder.setIcon(R.drawable.icon);
                dialogBuilder.setPositiveButton("mail us", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                    // ACTION_SENDTO with a bare "mailto:" URI limits the choice to
                                    // email apps; the recipient and subject are passed as extras.
                                    Intent i = new Intent(Intent.ACTION_SENDTO);
                                    i.setData(Uri.parse("mailto:"));
                                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@dialer-support.example"});
                                    i.putExtra(Intent.EXTRA_SUBJECT, "feedback");
                                    // When no app can handle the intent, nothing is started and
                                    // the tap does nothing, instead of throwing
                                    // ActivityNotFoundException.
                                    if (i.resolveActivity(getPackageManager()) != null) {
                                        startActivity(i);
                                    }
                                 }

                        });
                dialogBuilder.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Closes the dialog without sending anything; setCancelable(true)
                                // also lets back or an outside tap close it.
                                dialog.cancel();
                            }
                        });
                AlertDialog dialog = dialogBuilder.create();
                // The title is set on the created dialog rather than on the builder, so it applies
                // only to this instance.
                dialog.setTitle("Smart Dialer");
                dialog.show();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Finishes this screen before calling ExitHandler.onExit.
        finish();
        ExitHandler.onExit();
    }
}
