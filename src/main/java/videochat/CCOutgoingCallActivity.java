/*
 * Shows an outgoing call screen from the extras: the callee is looked up as a Contact by
 * CALLER_ID, and the text gives its name, "Audio" or "Video", and the room when one is passed. The
 * cancel button only finishes the activity.
 */
package videochat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solberix.helpers.PreferenceHelper;

import cometchat.solberix.com.readyui.R;
import models.Contact;

/**
 * Stand-in for the device's outgoing call screen (camera and media stream are not rebuilt): shows
 * whom it calls (CALLER_ID), audio or video (AUDIO_ONLY_CALL) and the room (ROOM_NAME), with a
 * cancel button.
 */
public class CCOutgoingCallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the contact lookup because DBHelper.getDb takes its context from
        // PreferenceHelper.
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_single_screen);
        // CALLER_ID must be a numeric string; parseLong throws on a missing or non-numeric extra.
        Contact callee = Contact.getContactDetails(Long.parseLong(getIntent().getStringExtra("CALLER_ID")));
        // The audio call request passes no ROOM_NAME.
        String room = getIntent().getStringExtra("ROOM_NAME");
        ((TextView) findViewById(R.id.cc_single_screen_text)).setText(getString(R.string.cc_single_calling, callee.name,
                getIntent().getBooleanExtra("AUDIO_ONLY_CALL", false) ? "Audio" : "Video")
                + (room == null ? "" : "\nRoom: " + room));
        Button cancel = (Button) findViewById(R.id.cc_single_screen_button);
        cancel.setText(R.string.cc_single_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
