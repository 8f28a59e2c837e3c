/*
 * Handles the server reply for the blocked-user count by writing the number into the settings
 * screen's count view; a failed request is only logged.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class BlockedUsersCountCallback implements Callbacks {

    final CCSettingsActivity activity;

    /*package*/ BlockedUsersCountCallback(final CCSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(final JSONObject response) {
        Logger.error(CCSettingsActivity.TAG, "getBlockedUsersCount(): successCallback: " + response);
        // A reply without a count key leaves the view's current text as it is, and a count that is
        // not an integer is caught below and changes nothing either.
        if (response.has("count")) {
            try {
                int count = response.getInt("count");
                activity.blockedUsersCountView.setText(String.valueOf(count));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void failCallback(final JSONObject response) {
        Logger.error(CCSettingsActivity.TAG, "getBlockedUsersCount(): failCallback: " + response);
    }

}
