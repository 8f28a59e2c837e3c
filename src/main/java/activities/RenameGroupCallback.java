package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import models.Groups;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a group rename. It stores the new name locally, then closes the dialog and
 * the group chat screen. A failure is only logged, and the dialog stays open.
 */
class RenameGroupCallback implements Callbacks {

    final CCGroupChatActivityHolder activity;

    /*package*/ RenameGroupCallback(final CCGroupChatActivityHolder groupActivity) {
        this.activity = groupActivity;
    }

    @Override
    public void successCallback(final JSONObject obj) {
        Logger.error(CCGroupChatActivity.TAG, "renameGroup successCallback : " + obj.toString());
        try {
            String name = obj.getString("group_name");
            Groups.renameGroup(activity.activity.groupId, name);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when "group_name" is absent and the local rename was skipped.
        activity.dialog.dismiss();
        activity.activity.finish();
    }

    @Override
    public void failCallback(final JSONObject obj) {

        Logger.error(CCGroupChatActivity.TAG, "renameGroup failCallback : " + obj.toString());
    }

}
