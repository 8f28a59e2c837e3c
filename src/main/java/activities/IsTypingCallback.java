/*
 * Receives the server reply to a typing notification for the current chat. Success and failure are
 * both only written to the log under the activity's tag, so nothing in the UI changes.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

class IsTypingCallback implements Callbacks {

    final CCSingleChatActivity activity;

    IsTypingCallback(CCSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "Is Typing responce = " + responseJson);
    }

    @Override
    public void failCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "Is Typing fail responce = " + responseJson);
    }
}
