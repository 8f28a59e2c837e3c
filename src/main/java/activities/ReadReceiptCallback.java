package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

/**
 * Both outcomes of sending a read receipt are only logged. Neither one changes any state or the
 * UI.
 */
class ReadReceiptCallback implements Callbacks {
    final CCSingleChatActivity activity;

    ReadReceiptCallback(CCSingleChatActivity cCSingleChatActivity) {
        this.activity = cCSingleChatActivity;
    }

    public void successCallback(JSONObject jSONObject) {
        Logger.error(CCSingleChatActivity.TAG, "sendReadReceipt success = " + jSONObject);
    }

    public void failCallback(JSONObject jSONObject) {
        Logger.error(CCSingleChatActivity.TAG, "sendReadReceipt fail = " + jSONObject);
    }
}
