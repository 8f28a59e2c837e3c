/*
 * Handles the server reply to a request to start a broadcast with the current contact. On success,
 * the reply's "callid" becomes the room name passed to CCVideoChatActivity, marked as a broadcast
 * in which this user is the broadcaster. A reply without "callid" throws a JSONException that is
 * only printed, so no screen opens. A failure is only logged.
 */
package activities;

import android.content.Intent;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import videochat.CCVideoChatActivity;

class AvBroadcastCallback implements Callbacks {

    final CCSingleChatActivity activity;

    AvBroadcastCallback(CCSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject responseJson) {
        try {
            Logger.error(CCSingleChatActivity.TAG, "Start AV broadcast success = " + responseJson);
            Logger.error(CCSingleChatActivity.TAG, "Room name = " + responseJson.getString("callid"));

            Intent intent = new Intent(activity, CCVideoChatActivity.class);
            intent.putExtra("ROOM_NAME", responseJson.getString("callid"));
            intent.putExtra("avbroadcast",true);
            intent.putExtra("iam_broadcaster",true);
            // CONTACT_ID is passed here as a String, while ViewProfileMenuListener passes the raw
            // numeric id under the same key.
            intent.putExtra("CONTACT_ID",String.valueOf(activity.contactId));
            activity.startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failCallback(JSONObject responseJson) {
        Logger.error(CCSingleChatActivity.TAG, "Start AV broadcast fail = " + responseJson);
    }
}
