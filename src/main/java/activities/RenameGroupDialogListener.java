/*
 * Listener for the group chat's rename dialog. OK passes the dialog's text to the activity's
 * settingsHelper.renameGroup together with a RenameGroupCallback that holds this listener.
 */
package activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.solberix.interfaces.DialogButtonClickListener;

/**
 * Handles the rename dialog of the group chat: OK sends the new name (Cancel closes by itself).
 */
class RenameGroupDialogListener implements DialogButtonClickListener {

    final CCGroupChatActivity activity;
    AlertDialog dialog;

    RenameGroupDialogListener(CCGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(AlertDialog dialog, View view, int which, int dialogId) {
        // Stored so the RenameGroupCallback, which is given this listener, can reach the dialog
        // after the server answers.
        this.dialog = dialog;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The view passed in is cast straight to EditText, so the dialog's view must be the
            // input field itself.
            String name = ((EditText) view).getText().toString();
            activity.settingsHelper.renameGroup(activity.groupId, name, new RenameGroupCallback(this));
        }
    }
}
