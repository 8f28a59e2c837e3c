package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import models.OneOnOneMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirms a text message send. The reply's "localmessageid" is matched to the stored message,
 * which then records the server id, the sent time and messageStatus 1, after which loader 1
 * restarts. If no local message matches, nothing is touched. A missing key aborts with a logged
 * JSONException, and a failed request is only logged.
 */
class SendMessageCallback implements Callbacks {

    final CCSingleChatActivity activity;

    SendMessageCallback(CCSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject responseJson) {
        try {
            Logger.error(CCSingleChatActivity.TAG, "sendResponse Message - " + responseJson);
            final long localid = responseJson.getLong("localmessageid");
            final Long id = responseJson.getLong("id");
            final Long timestamp = responseJson.getLong("sent");
            Logger.error(CCSingleChatActivity.TAG, "sendResponse : id - " + id);

            OneOnOneMessage oneOnOneMessage = OneOnOneMessage.findByLocalId(localid);
            if (oneOnOneMessage != null) {
                oneOnOneMessage.remoteId = id;
                // The reply's "sent" value is multiplied by 1000 before storing; for example, 1500
                // becomes 1500000 in sentTimestamp.
                oneOnOneMessage.sentTimestamp = timestamp * 1000;
                oneOnOneMessage.messageStatus = 1;

                // When the chat client lists this server id as pending delivered, the tick is set
                // to 2 here. Otherwise the stored tick is left unchanged.
                if (activity.chatClient.isMessageinPendingDeliveredList(String.valueOf(id))) {
                    oneOnOneMessage.messagetick = 2;
                }

                oneOnOneMessage.save();
                Logger.error(CCSingleChatActivity.TAG, "Remote id = " + id);

                // Load the new message
                activity.getSupportLoaderManager().restartLoader(1, null, activity);
            }

        } catch (JSONException e) {
            Logger.error("sendResponse : e - " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void failCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "Send Message fail = " + responseJson);
    }
}
