/*
 * Handles the server reply to a group audio send. It finds the stored GroupMessage by the reply's
 * local message id, records the server id, sets the status to 1 and saves it. It then restarts the
 * activity's loader 1 so the message list reloads; failures are only logged.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import models.GroupMessage;

import org.json.JSONException;
import org.json.JSONObject;

class GroupAudioSendCallback implements Callbacks {

    final CCGroupChatActivity activity;

    /*package*/ GroupAudioSendCallback(final CCGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject response) {
        Logger.error("send Response Audio cometGroup : " + response);
        try {
            // Both keys must be present; if either is missing or not a number, getLong throws, the
            // stored message is left untouched and nothing reloads.
            long localId = response.getLong("localmessageid");
            Long id = response.getLong("id");
            GroupMessage groupMessage = GroupMessage.findByLocalId(String.valueOf(localId));
            // With no local match, nothing is saved and the loader is not restarted.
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
        Logger.error(CCGroupChatActivity.TAG, "send Audio file fail responce = " + response);
    }

}
