/*
 * Handles the block item of the chat overflow popup: the activity shows its confirmation dialog,
 * then the popup is dismissed.
 */
package activities;

import android.view.View;
import android.widget.PopupWindow;

class BlockUserMenuListener implements View.OnClickListener {

    final CCSingleChatActivity activity;
    final PopupWindow popup;

    BlockUserMenuListener(CCSingleChatActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        activity.showBlockUserDialog();
        popup.dismiss();
    }
}
