/*
 * Handles the server's reply to a call request sent from the single chat screen. On success it
 * opens the outgoing call screen with the buddy id, the audio-only flag and the reply's call id as
 * the room name. On failure it only logs the reply.
 */
package activities;

import android.content.Intent;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

import videochat.CCOutgoingCallActivity;

class AVChatRequestCallback implements Callbacks {
    final CCSingleChatActivity activity;
    final boolean audioOnly;

    AVChatRequestCallback(CCSingleChatActivity activity, boolean audioOnly) {
        this.activity = activity;
        this.audioOnly = audioOnly;
    }

    public void successCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "sendAVChatRequest responc = " + responseJson);
        try {
            Intent intent = new Intent(this.activity, CCOutgoingCallActivity.class);
            intent.putExtra("CALLER_ID", String.valueOf(this.activity.buddyId));
            intent.putExtra("AUDIO_ONLY_CALL", this.audioOnly);
            // If the reply has no "callid" key, getString throws, the catch logs it, and no call
            // screen opens.
            intent.putExtra("ROOM_NAME", responseJson.getString("callid"));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void failCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "sendAVChatRequest fail responc = " + responseJson);
    }
}
