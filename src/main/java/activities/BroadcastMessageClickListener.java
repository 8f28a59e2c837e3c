/*
 * Click handler for a popup menu entry: it closes the popup, then opens the broadcast message
 * screen from the given activity.
 */
package activities;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import cometchat.solberix.com.readyui.CCBroadcastMessageActivity;

class BroadcastMessageClickListener implements View.OnClickListener {

    final CometChatActivity activity;
    private final PopupWindow popup;

    BroadcastMessageClickListener(CometChatActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The popup is closed before the new screen starts.
        popup.dismiss();
        Intent intent = new Intent(activity, CCBroadcastMessageActivity.class);
        activity.startActivity(intent);
    }
}
