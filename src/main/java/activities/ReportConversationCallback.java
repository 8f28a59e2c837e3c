/*
 * Receives the server reply to a conversation report. Success and failure are both only logged
 * under the single chat activity's tag, so no confirmation reaches the user from here.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

class ReportConversationCallback implements Callbacks {

    final CCSingleChatActivity activity;

    ReportConversationCallback(CCSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "Report conversation responce = " + responseJson);
    }

    @Override
    public void failCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "Report conversation fail responce = " + responseJson);
    }
}
