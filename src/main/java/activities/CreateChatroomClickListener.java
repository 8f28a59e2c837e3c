/*
 * Click handler for a popup menu entry that closes the popup and then opens the create chatroom
 * screen from the given activity.
 */
package activities;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class CreateChatroomClickListener implements View.OnClickListener {

    final CometChatActivity activity;
    private final PopupWindow popup;

    CreateChatroomClickListener(CometChatActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        Intent intent = new Intent(activity, CCCreateChatroomActivity.class);
        activity.startActivity(intent);
    }
}
