package activities;

import android.widget.Toast;

import com.solberix.helpers.PreferenceHelper;
import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

class StatusUpdateCallback implements Callbacks {
    final CCStatusMessageActivity activity;
    final String statusMessage;

    StatusUpdateCallback(CCStatusMessageActivity cCStatusMessageActivity, String str) {
        this.activity = cCStatusMessageActivity;
        this.statusMessage = str;
    }

    /**
     * Preference and label change only after the server accepts, so a failure leaves the old
     * status stored and shown. Toast duration 0 is LENGTH_SHORT.
     */
    public void successCallback(JSONObject jSONObject) {
        Logger.error(CCStatusMessageActivity.TAG, "updateStatusMessage(): successCallback: " + jSONObject);
        PreferenceHelper.save("STATUS_MESSAGE", this.statusMessage);
        this.activity.statusMessageView.setText(this.statusMessage);
        Toast.makeText(this.activity, "Status Updated", 0).show();
    }

    public void failCallback(JSONObject jSONObject) {
        Logger.error(CCStatusMessageActivity.TAG, "updateStatusMessage(): failCallback: " + jSONObject);
    }
}
