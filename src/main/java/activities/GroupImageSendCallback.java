/*
 * Handles the server reply to a group image send. It looks up the local message by the returned
 * local id, stores the server id, sets the status to 1 and saves it. Then it restarts loader 1 on
 * the activity so the list shows the update; a failure is only logged.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import models.GroupMessage;

import org.json.JSONException;
import org.json.JSONObject;

class GroupImageSendCallback implements Callbacks {

    final CCGroupChatActivity activity;

    /*package*/ GroupImageSendCallback(final CCGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(final JSONObject response) {
        Logger.error("send Response Image cometGroup : " + response);
        try {
            // A reply missing localmessageid or id makes getLong throw, so the catch below skips
            // the update entirely.
            long localId = response.getLong("localmessageid");
            Long id = response.getLong("id");
            GroupMessage groupMessage = GroupMessage.findByLocalId(String.valueOf(localId));
            // An unknown local id means no save and no list reload.
            if (groupMessage != null) {
                groupMessage.remoteId = id;
                groupMessage.messageStatus = 1;
                groupMessage.save();
                activity.getSupportLoaderManager().restartLoader(1, null, activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failCallback(final JSONObject response) {
        Logger.error(CCGroupChatActivity.TAG, "Send Image fail responce = " + response);
    }

}
