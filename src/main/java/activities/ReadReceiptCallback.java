/*
 * Receives the server's reply to a read receipt sent from the single chat screen and only logs it.
 * Neither success nor failure changes any state, and this callback does not resend the receipt.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

class ReadReceiptCallback implements Callbacks {
    final CCSingleChatActivity activity;

    ReadReceiptCallback(CCSingleChatActivity activity) {
        this.activity = activity;
    }

    public void successCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "sendReadReceipt success = " + responseJson);
    }

    public void failCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "sendReadReceipt fail = " + responseJson);
    }
}
