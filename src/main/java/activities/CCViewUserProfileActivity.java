/*
 * Shows one contact, looked up by the long CONTACT_ID extra. The screen has the contact's name as
 * its title, a three-line text of name, status and status message, and one call button. startCall
 * asks the server for an audio or video call request. On success it opens CCOutgoingCallActivity
 * with the caller id, the audio-only flag and the call id from the reply. hasPermissions is
 * static, and the main screen reuses it for its notification check.
 */
package activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import com.solberix.helpers.PreferenceHelper;
import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;
import models.Contact;
import videochat.CCOutgoingCallActivity;

/**
 * A contact's profile (extra CONTACT_ID, a long): name and status, and a call button.
 */
public class CCViewUserProfileActivity extends AppCompatActivity {

    Contact contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_single_screen);
        // A missing extra reads as 0, and that id is looked up like any other.
        contact = Contact.getContactDetails(getIntent().getLongExtra("CONTACT_ID", 0));
        setTitle(contact.name);
        ((TextView) findViewById(R.id.cc_single_screen_text)).setText(contact.name + "\n" + contact.status + "\n" + contact.statusMessage);
        Button call = (Button) findViewById(R.id.cc_single_screen_button);
        call.setText(R.string.cc_single_call);
        call.setOnClickListener(new ProfilePermissionClickListener(this));
    }

    /**
     * Returns false at the first permission that is not granted. With no permissions passed, the
     * loop does not run and the result is true.
     */
    static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The same call request as the chat's video (true) or audio call; opens the outgoing call screen. */
    void startCall(final boolean video) {
        CometChat.getInstance(this).sendAVChatRequest(contact.cometid, new Callbacks() {
            @Override
            public void successCallback(JSONObject response) {
                Intent intent = new Intent(CCViewUserProfileActivity.this, CCOutgoingCallActivity.class);
                intent.putExtra("CALLER_ID", contact.cometid);
                // The extra is the inverse of the argument, so startCall(false) sends
                // AUDIO_ONLY_CALL true.
                intent.putExtra("AUDIO_ONLY_CALL", !video);
                // ROOM_NAME carries the callid field of the server's reply.
                intent.putExtra("ROOM_NAME", response.optString("callid"));
                startActivity(intent);
            }

            @Override
            public void failCallback(JSONObject response) {
                Logger.error("CCViewUserProfileActivity", "call request fail = " + response);
            }
        });
    }
}
