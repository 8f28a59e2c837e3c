/*
 * Deletes the stored conversation with the current contact, then restarts loader 1 so the message
 * list reloads from the cleared store, and closes the overflow popup.
 */
package activities;

import android.view.View;
import android.widget.PopupWindow;

import models.OneOnOneMessage;

class ClearConversationListener implements View.OnClickListener {

    final CCSingleChatActivity activity;
    final PopupWindow popup;

    ClearConversationListener(CCSingleChatActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        OneOnOneMessage.clearConversation(String.valueOf(activity.contactId));
        activity.getSupportLoaderManager().restartLoader(1, null, activity);
        popup.dismiss();
    }
}
