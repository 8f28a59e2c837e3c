/*
 * Request callback for the group chat that only logs the response, on success and on failure,
 * under the activity's tag; it changes no state.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

class LoggingCallback implements Callbacks {

    final CCGroupChatActivity activity;

    /*package*/ LoggingCallback(final CCGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject response) {
        Logger.error(CCGroupChatActivity.TAG, "successCallback : " + response);

    }

    @Override
    public void failCallback(JSONObject response) {
        Logger.error(CCGroupChatActivity.TAG, "failCallback : " + response);
    }

}
