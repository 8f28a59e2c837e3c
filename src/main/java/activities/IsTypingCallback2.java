package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

/**
 * Both outcomes of the typing-started report are only logged. A failed report still leaves
 * typingStopped false until the stop task runs.
 */
class IsTypingCallback2 implements Callbacks {
    final TypingTextWatcher watcher;

    IsTypingCallback2(TypingTextWatcher typingTextWatcher) {
        this.watcher = typingTextWatcher;
    }

    public void successCallback(JSONObject jSONObject) {
        Logger.error(CCSingleChatActivity.TAG, "Is Typing responce = " + jSONObject);
    }

    public void failCallback(JSONObject jSONObject) {
        Logger.error(CCSingleChatActivity.TAG, "Is Typing fail responce = " + jSONObject);
    }
}
