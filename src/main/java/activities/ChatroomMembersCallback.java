/*
 * Passes the "users" object of a chatroom member reply to
 * CCShowChatroomUsersActivity.processChatroomUsers. A reply without that key only prints the
 * JSONException, and a failed request is only logged under the activity's tag.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class ChatroomMembersCallback implements Callbacks {

    final CCShowChatroomUsersActivity activity;

    ChatroomMembersCallback(CCShowChatroomUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject responseJson) {
        Logger.error(activity.tag, "Get Chatroom Member responce = " + responseJson);
        try {
            activity.processChatroomUsers(responseJson.getJSONObject("users"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failCallback(JSONObject responseJson) {
        Logger.error(activity.tag, "Get Chatroom Member fail responce = " + responseJson);
    }
}
