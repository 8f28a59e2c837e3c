/*
 * Handles the server reply to creating a chatroom. It hides the progress dialog, stores the new
 * group locally, then opens the group chat as owner and closes the create screen.
 */
package activities;

import android.content.Intent;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import models.Groups;

import org.json.JSONException;
import org.json.JSONObject;

class CreateChatroomCallback implements Callbacks {
    private final String chatroomName;
    final CCCreateChatroomActivity activity;

    CreateChatroomCallback(CCCreateChatroomActivity activity, String chatroomName) {
        this.activity = activity;
        this.chatroomName = chatroomName;
    }

    @Override
    public void successCallback(JSONObject response) {
        // Runs first on both success and failure, so the dialog is dismissed whatever the reply.
        activity.hideProgressDialog();
        try {
            // A missing type or createdby is filled with 1 before insertNewGroup; values already
            // in the reply are kept.
            if (!response.has("type")) {
                response.put("type", 1);
            }
            if (!response.has("createdby")) {
                response.put("createdby", 1);
            }
            Groups.insertNewGroup(response);
            Intent inGroupChat = new Intent(activity, CCGroupChatActivity.class);
            // If group_id is absent, the exception comes after the group was already inserted, so
            // the chat screen does not open and this screen does not finish.
            inGroupChat.putExtra("INTENT_CHATROOM_ID", response.getString("group_id"));
            inGroupChat.putExtra("INTENT_CHATROOM_NAME", chatroomName);
            inGroupChat.putExtra("INTENT_CHATROOM_ISOWNER", true);
            inGroupChat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            inGroupChat.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(inGroupChat);
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failCallback(JSONObject response) {
        activity.hideProgressDialog();
        Logger.error(CCCreateChatroomActivity.TAG, "Create password protected chatroom error responce = " + response);
    }
}
