/*
 * Handles the reply to renaming a group. It stores the returned name for the activity's group id,
 * then closes the rename dialog and the activity. Failures are only logged and leave the dialog
 * open.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import models.Groups;

import org.json.JSONException;
import org.json.JSONObject;

class RenameGroupCallback implements Callbacks {

    final RenameGroupDialogListener listener;

    /*package*/ RenameGroupCallback(final RenameGroupDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void successCallback(final JSONObject response) {
        Logger.error(CCGroupChatActivity.TAG, "renameGroup successCallback : " + response.toString());
        try {
            // If group_name is missing, the local rename is skipped, but the dialog and the
            // activity still close below.
            String name = response.getString("group_name");
            Groups.renameGroup(listener.activity.groupId, name);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.dialog.dismiss();
        listener.activity.finish();
    }

    @Override
    public void failCallback(final JSONObject response) {

        Logger.error(CCGroupChatActivity.TAG, "renameGroup failCallback : " + response.toString());
    }

}
