package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import models.OneOnOneMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirms an image message send. The reply's "localmessageid" finds the locally stored message,
 * which is logged whether found or null. A found message receives the server "id" as remoteId and
 * messageStatus 1, and loader 1 then restarts to reload the list. A reply missing either key only
 * prints the JSONException, and a failure is only logged.
 */
class SendImageMessageCallback implements Callbacks {

    final CCSingleChatActivity activity;

    SendImageMessageCallback(CCSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject responseJson) {
        try {
            Logger.error(CCSingleChatActivity.TAG, "sendImageMessage sendResponse " + responseJson);
            final long localid = responseJson.getLong("localmessageid");
            final Long id = responseJson.getLong("id");
            OneOnOneMessage mess = OneOnOneMessage.findByLocalId(localid);
            Logger.error(CCSingleChatActivity.TAG, "sendImageMessage mess " + mess);
            if (mess != null) {
                mess.remoteId = id;
                mess.messageStatus = 1;
                mess.save();
                // Load the new message
                activity.getSupportLoaderManager().restartLoader(1, null, activity);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "sendImageMessage fail responce = " + responseJson);
    }
}
