/*
 * Receives the reply to a last seen setting change and only logs it, so the switch keeps the
 * user's choice whether or not the server accepted it.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

class LastSeenCallback implements Callbacks {

    final LastSeenCheckListener listener;

    LastSeenCallback(LastSeenCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void successCallback(JSONObject response) {
        Logger.error(CCChatSettingsActivity.TAG, "changeLastSeenSetting(): successCallback: "+response);
    }

    @Override
    public void failCallback(JSONObject response) {
        Logger.error(CCChatSettingsActivity.TAG, "changeLastSeenSetting(): failCallback: "+response);
    }
}
