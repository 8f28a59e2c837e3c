package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import models.OneOnOneMessage;

import org.json.JSONException;
import org.json.JSONObject;

class SendAudioCallback implements Callbacks {
    final CCSingleChatActivity activity;

    SendAudioCallback(CCSingleChatActivity cCSingleChatActivity) {
        this.activity = cCSingleChatActivity;
    }

    /**
     * Same as the video callback: stores the server "id" on the local audio message, sets status 1
     * and restarts loader 1. A missing key aborts before any save.
     */
    public void successCallback(JSONObject jSONObject) {
        try {
            Logger.error("sendResponse Audio " + jSONObject);
            long j = jSONObject.getLong("localmessageid");
            Long valueOf = Long.valueOf(jSONObject.getLong("id"));
            OneOnOneMessage findByLocalId = OneOnOneMessage.findByLocalId(j);
            // If no local row matches, the response is dropped silently.
            if (findByLocalId != null) {
                findByLocalId.remoteId = valueOf;
                findByLocalId.messageStatus = 1;
                findByLocalId.save();
                this.activity.getSupportLoaderManager().restartLoader(1, null, this.activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void failCallback(JSONObject jSONObject) {
        Logger.error(CCSingleChatActivity.TAG, "send Audio file fail responce = " + jSONObject);
    }
}
