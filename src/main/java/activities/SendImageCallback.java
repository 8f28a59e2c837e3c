/*
 * Confirms an image send. The reply's "localmessageid" finds the locally stored message, which
 * receives the server "id" as remoteId and messageStatus 1. Loader 1 then restarts so the list
 * shows the change. If no local message matches, nothing changes. A failure is only logged.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import models.OneOnOneMessage;

import org.json.JSONException;
import org.json.JSONObject;

class SendImageCallback implements Callbacks {

    final CCSingleChatActivity activity;

    SendImageCallback(CCSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject responseJson) {
        try {
            Logger.error(CCSingleChatActivity.TAG, "sendResponse Image " + responseJson);

            // Both keys are read before the lookup, so a reply missing "id" aborts with a printed
            // JSONException even when the local message exists.
            final long localid = responseJson.getLong("localmessageid");
            final Long id = responseJson.getLong("id");
            OneOnOneMessage mess = OneOnOneMessage.findByLocalId(localid);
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
        Logger.error(CCSingleChatActivity.TAG, "Send Image fail responce = " + responseJson);
    }
}
