/*
 * On success, opens CCWebViewActivity at the reply's "whiteboard_url", with the chat client's
 * LANG_WHITEBOARD_TITLE language setting as the tab name. A reply without that key prints the
 * JSONException and opens nothing. A failure is only logged.
 */
package activities;

import android.content.Intent;

import com.solberix.activities.CCWebViewActivity;
import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.interfaces.Callbacks;
import com.solberix.pojos.CCSettingMapper;
import com.solberix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class WhiteBoardCallback implements Callbacks {

    final CCSingleChatActivity activity;

    WhiteBoardCallback(CCSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject responseJson) {
        try {
            Logger.error(CCSingleChatActivity.TAG, "SendWhiteBoard success responce = " + responseJson);
            Intent intent = new Intent(activity.getApplicationContext(),CCWebViewActivity.class);
            intent.putExtra("WEBSITE_URL",responseJson.getString("whiteboard_url"));
            // The setting is cast to String. If the client returns null for it, the extra is
            // simply null.
            intent.putExtra("WEBSITE_TAB_NAME",(String)activity.chatClient.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.LANG_WHITEBOARD_TITLE)));
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "SendWhiteBoard fail responce = " + responseJson);
    }
}
