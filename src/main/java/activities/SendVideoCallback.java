package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import models.OneOnOneMessage;

import org.json.JSONException;
import org.json.JSONObject;

class SendVideoCallback implements Callbacks {
    final CCSingleChatActivity activity;

    SendVideoCallback(CCSingleChatActivity cCSingleChatActivity) {
        this.activity = cCSingleChatActivity;
    }

    /**
     * On success, links the local video message to the server's "id" and sets status 1, then
     * restarts loader 1 so the chat list re-reads it. If either key is missing, getLong throws and
     * nothing is saved.
     */
    public void successCallback(JSONObject jSONObject) {
        try {
            Logger.error(CCSingleChatActivity.TAG, "sendResponse Video " + jSONObject);
            long j = jSONObject.getLong("localmessageid");
            Long valueOf = Long.valueOf(jSONObject.getLong("id"));
            OneOnOneMessage findByLocalId = OneOnOneMessage.findByLocalId(j);
            // If no local row has this local id, nothing is updated or reloaded.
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
        Logger.error(CCSingleChatActivity.TAG, "Send Video fail responce = " + jSONObject);
    }
}
