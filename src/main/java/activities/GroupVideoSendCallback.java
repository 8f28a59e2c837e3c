/*
 * Handles the server reply to a group video send. It finds the stored GroupMessage by the returned
 * local message id, records the server id, sets the status to 1 and saves it. It then restarts the
 * activity's loader 1 to reload the list; failures are only logged.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import models.GroupMessage;

import org.json.JSONException;
import org.json.JSONObject;

class GroupVideoSendCallback implements Callbacks {

    final CCGroupChatActivity activity;

    /*package*/ GroupVideoSendCallback(final CCGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject response) {
        Logger.error("send Response Video cometGroup : " + response);
        try {
            // If either key is absent or not numeric, getLong throws and the catch leaves the
            // stored message as it was.
            long localId = response.getLong("localmessageid");
            Long id = response.getLong("id");
            GroupMessage groupMessage = GroupMessage.findByLocalId(String.valueOf(localId));
            // The save and the reload happen only when a matching local message exists.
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
        Logger.error(CCGroupChatActivity.TAG, "Send Video fail responce = " + response);
    }

}
