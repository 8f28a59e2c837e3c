/*
 * Logs the server's reply to the stopped-typing notice sent by TypingStopTask, on success and
 * failure alike. Neither outcome changes the typing state.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

class TypingStopCallback implements Callbacks {
    final TypingStopTask task;

    TypingStopCallback(TypingStopTask typingStopTask) {
        this.task = typingStopTask;
    }

    public void successCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "Is Typing responce = " + responseJson);
    }

    public void failCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "Is Typing fail responce = " + responseJson);
    }
}
