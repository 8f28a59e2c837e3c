/*
 * Handles the server reply to a group text message send. It resolves the stored GroupMessage from
 * the reply's local message id, stores the server id, sets the status to 1 and saves it. It then
 * restarts loader 1 on the activity so the list reloads; failures are only logged.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import models.GroupMessage;

import org.json.JSONException;
import org.json.JSONObject;

class GroupTextSendCallback implements Callbacks {

    final CCGroupChatActivity activity;

    /*package*/ GroupTextSendCallback(final CCGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject response) {
        try {
            Logger.error(CCGroupChatActivity.TAG, "send Response Messagee cometGroup : " + response);
            // The local id is read as a number and converted to a string for the lookup, so a
            // reply of localmessageid 42 searches for "42"; a missing key throws and skips
            // everything below.
            long localId = response.getLong("localmessageid");
            Long id = response.getLong("id");
            GroupMessage groupMessage = GroupMessage.findByLocalId(String.valueOf(localId));
            Logger.error(CCGroupChatActivity.TAG, "send Response mess : " + groupMessage);

            // A null lookup, also logged just above, leaves storage and the displayed list
            // unchanged.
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
    public void failCallback(JSONObject response) {
        Logger.error(CCGroupChatActivity.TAG, "Send Message fail responce = " + response);
    }

}
