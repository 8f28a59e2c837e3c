/*
 * Handles the server reply to a group sticker send. It matches the reply's local message id to a
 * stored GroupMessage, copies in the server id, sets the status to 1 and saves it. It then
 * restarts the activity's loader 1 to refresh the message list; failures are only logged.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import models.GroupMessage;

import org.json.JSONException;
import org.json.JSONObject;

class GroupStickerSendCallback implements Callbacks {

    final CCGroupChatActivity activity;

    /*package*/ GroupStickerSendCallback(final CCGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject response) {
        try {
            Logger.error("send Response Sticker cometGroup : " + response);
            // Both localmessageid and id are required; a missing or non-numeric value throws
            // before any lookup, and nothing changes.
            long localId = response.getLong("localmessageid");
            Long id = response.getLong("id");
            GroupMessage groupMessage = GroupMessage.findByLocalId(String.valueOf(localId));
            // Only a found message is updated and triggers a reload.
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
        Logger.error(CCGroupChatActivity.TAG, "send Sticker responce fail = " + response);
    }

}
