/*
 * Callback for the server's typing-started report. It is built with the TypingTextWatcher that
 * sent the report, but neither outcome uses the watcher. Success and failure are each written to
 * the log under the single-chat tag.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

/**
 * Both outcomes of the typing-started report are only logged. A failed report still leaves
 * typingStopped false until the stop task runs.
 */
class TypingStartCallback implements Callbacks {
    final TypingTextWatcher watcher;

    TypingStartCallback(TypingTextWatcher watcher) {
        this.watcher = watcher;
    }

    public void successCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "Is Typing responce = " + responseJson);
    }

    public void failCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "Is Typing fail responce = " + responseJson);
    }
}
