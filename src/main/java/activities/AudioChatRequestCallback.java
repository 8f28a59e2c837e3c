/*
 * Handles the server's reply to an audio call request from the single chat screen. On success it
 * opens the outgoing call screen with the buddy id and the audio-only flag. Unlike
 * AVChatRequestCallback, it passes no room name. A failure is only logged.
 */
package activities;

import android.content.Intent;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

import videochat.CCOutgoingCallActivity;

class AudioChatRequestCallback implements Callbacks {
    final CCSingleChatActivity activity;
    final boolean audioOnly;

    AudioChatRequestCallback(CCSingleChatActivity activity, boolean audioOnly) {
        this.activity = activity;
        this.audioOnly = audioOnly;
    }

    /**
     * No field of the reply is read, so any success reply opens the call screen.
     */
    public void successCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "sendAudioChatRequest Success callback = " + responseJson);
        try {
            Intent intent = new Intent(this.activity, CCOutgoingCallActivity.class);
            intent.putExtra("CALLER_ID", String.valueOf(this.activity.buddyId));
            intent.putExtra("AUDIO_ONLY_CALL", this.audioOnly);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void failCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "Fail callback = " + responseJson);
    }
}
