/*
 * Receives the reply to a status message update started by StatusUpdateClickListener. It keeps the
 * submitted text so that a success can store it under "STATUS_MESSAGE", show it in the activity's
 * label and confirm with a toast. A failure is only logged.
 */
package activities;

import android.widget.Toast;

import com.solberix.helpers.PreferenceHelper;
import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

class StatusUpdateCallback implements Callbacks {
    final CCStatusMessageActivity activity;
    final String statusMessage;

    StatusUpdateCallback(CCStatusMessageActivity activity, String statusMessage) {
        this.activity = activity;
        this.statusMessage = statusMessage;
    }

    /**
     * Preference and label change only after the server accepts, so a failure leaves the old
     * status stored and shown.
     */
    public void successCallback(JSONObject response) {
        Logger.error(CCStatusMessageActivity.TAG, "updateStatusMessage(): successCallback: " + response);
        PreferenceHelper.save("STATUS_MESSAGE", this.statusMessage);
        this.activity.statusMessageView.setText(this.statusMessage);
        // The toast text is fixed English and is not taken from the language settings.
        Toast.makeText(this.activity, "Status Updated", Toast.LENGTH_SHORT).show();
    }

    public void failCallback(JSONObject response) {
        Logger.error(CCStatusMessageActivity.TAG, "updateStatusMessage(): failCallback: " + response);
    }
}
