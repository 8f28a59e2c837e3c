/*
 * Handles the server's reply after an audio file is sent from the single chat screen. On success
 * it finds the stored message by the local id the reply echoes and records the server id. It then
 * sets status 1, saves the message and restarts loader 1 with the activity as callbacks.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import models.OneOnOneMessage;

import org.json.JSONException;
import org.json.JSONObject;

class SendAudioCallback implements Callbacks {
    final CCSingleChatActivity activity;

    SendAudioCallback(CCSingleChatActivity activity) {
        this.activity = activity;
    }

    public void successCallback(JSONObject responseJson) {
        try {
            Logger.error("sendResponse Audio " + responseJson);
            // A missing key throws JSONException, which the catch logs, so nothing is saved.
            long localid = responseJson.getLong("localmessageid");
            Long id = responseJson.getLong("id");
            OneOnOneMessage mess = OneOnOneMessage.findByLocalId(localid);
            // If no stored message has this local id, nothing is updated and the loader is not
            // restarted.
            if (mess != null) {
                mess.remoteId = id;
                mess.messageStatus = 1;
                mess.save();
                this.activity.getSupportLoaderManager().restartLoader(1, null, this.activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void failCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "send Audio file fail responce = " + responseJson);
    }
}
