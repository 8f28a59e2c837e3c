package activities;

import android.content.Intent;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

import videochat.CCOutgoingCallActivity;

class AVChatRequestCallback implements Callbacks {
    final CCSingleChatActivity activity;
    final boolean audioOnly;

    AVChatRequestCallback(CCSingleChatActivity cCSingleChatActivity, boolean z) {
        this.activity = cCSingleChatActivity;
        this.audioOnly = z;
    }

    /**
     * Passes the server's "callid" as ROOM_NAME. If the response lacks it, getString throws, no
     * call screen opens and the error is only printed.
     */
    public void successCallback(JSONObject jSONObject) {
        Logger.error(CCSingleChatActivity.TAG, "sendAVChatRequest responc = " + jSONObject);
        try {
            Intent intent = new Intent(this.activity, CCOutgoingCallActivity.class);
            intent.putExtra("CALLER_ID", String.valueOf(this.activity.buddyId));
            intent.putExtra("AUDIO_ONLY_CALL", this.audioOnly);
            intent.putExtra("ROOM_NAME", jSONObject.getString("callid"));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void failCallback(JSONObject jSONObject) {
        Logger.error(CCSingleChatActivity.TAG, "sendAVChatRequest fail responc = " + jSONObject);
    }
}
