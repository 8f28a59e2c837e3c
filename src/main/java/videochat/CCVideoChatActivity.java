/*
 * Builds a single status line for a call or broadcast from the intent extras and shows it with the
 * room through cc_single_room. The end button finishes the activity. When iam_broadcaster is set,
 * a second button opens CCInviteAVBroadcastUsers for the same room. The screen only reflects the
 * extras and starts no media here.
 */
package videochat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solberix.helpers.PreferenceHelper;

import activities.CCInviteAVBroadcastUsers;
import cometchat.solberix.com.readyui.R;

/**
 * Stand-in for the device's call / broadcast screen (camera, microphone and media stream are not
 * rebuilt): shows the room (ROOM_NAME) and the mode from the extras (avbroadcast, iam_broadcaster,
 * screenshare_mode, GRP_CONFERENCE with GRP_ID, VIDEO, CONTACT_ID), with an end button; the
 * broadcaster can invite users.
 */
public class CCVideoChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_single_screen);
        // Final so the invite listener can read ROOM_NAME when it is clicked.
        final Intent extras = getIntent();
        String mode;
        // Screen share wins over broadcast, and broadcast wins over a call: screenshare_mode and
        // avbroadcast both true give "Screen share".
        if (extras.getBooleanExtra("screenshare_mode", false)) {
            mode = "Screen share";
        } else if (extras.getBooleanExtra("avbroadcast", false)) {
            mode = extras.getBooleanExtra("iam_broadcaster", false) ? "Broadcasting" : "Watching broadcast";
        } else {
            // VIDEO defaults to false, so a plain call without it reads "Audio call".
            mode = (extras.getBooleanExtra("VIDEO", false) ? "Video" : "Audio") + " call";
        }
        // A group conference ignores CONTACT_ID; a screenshare join carrying CONTACT_ID "2" reads
        // "Screen share with 2".
        if (extras.getBooleanExtra("GRP_CONFERENCE", false)) {
            mode += " in group " + extras.getStringExtra("GRP_ID");
        } else if (extras.hasExtra("CONTACT_ID")) {
            mode += " with " + extras.getStringExtra("CONTACT_ID");
        }
        ((TextView) findViewById(R.id.cc_single_screen_text)).setText(getString(R.string.cc_single_room,
                extras.getStringExtra("ROOM_NAME"), mode));
        Button end = (Button) findViewById(R.id.cc_single_screen_button);
        end.setText(R.string.cc_single_end);
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // iam_broadcaster is checked on its own, not together with avbroadcast; only this case
        // shows the hidden second button.
        if (extras.getBooleanExtra("iam_broadcaster", false)) {
            Button invite = (Button) findViewById(R.id.cc_single_screen_second);
            invite.setText(R.string.cc_single_invite);
            invite.setVisibility(View.VISIBLE);
            invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CCVideoChatActivity.this, CCInviteAVBroadcastUsers.class)
                            .putExtra("ROOM_NAME", extras.getStringExtra("ROOM_NAME")));
                }
            });
        }
    }
}
