/*
 * Server callback for a group's write-board request. On success it opens CCWebViewActivity with
 * the writeboard_url taken from the reply and a fixed tab title. On failure it only logs the
 * reply.
 */
package activities;

import android.content.Intent;

import com.solberix.activities.CCWebViewActivity;
import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the board URL from the server reply in CCWebViewActivity.
 */
class GroupWriteBoardCallback implements Callbacks {

    final CCGroupChatActivity activity;

    GroupWriteBoardCallback(CCGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject response) {
        Logger.error(CCGroupChatActivity.TAG, "SendWriteBoard success responce = " + response);
        try {
            Logger.error(CCGroupChatActivity.TAG, "SendWhiteBoard success responce = " + response);
            // The intent is built on the application context but started through the activity.
            Intent writeboardintent = new Intent(activity.getApplicationContext(), CCWebViewActivity.class);
            // Throws if writeboard_url is absent; the exception is caught and nothing opens.
            writeboardintent.putExtra("WEBSITE_URL", response.getString("writeboard_url"));
            // The tab title is a fixed English string, not a LANGUAGE setting.
            writeboardintent.putExtra("WEBSITE_TAB_NAME", "Collaborative Document");
            activity.startActivity(writeboardintent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failCallback(JSONObject response) {
        // Failure is only logged and no screen is opened.
        Logger.error(CCGroupChatActivity.TAG, "SendWriteBoard failed responce = " + response);
    }
}
