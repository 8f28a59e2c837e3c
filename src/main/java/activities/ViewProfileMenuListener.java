/*
 * Closes the overflow popup, then opens CCViewUserProfileActivity for the open contact. CONTACT_ID
 * is put as the activity's numeric contactId itself, not as a String.
 */
package activities;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

class ViewProfileMenuListener implements View.OnClickListener {

    final CCSingleChatActivity activity;
    final PopupWindow popup;

    ViewProfileMenuListener(CCSingleChatActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        Intent intent = new Intent(activity.getApplicationContext(),CCViewUserProfileActivity.class);
        intent.putExtra("CONTACT_ID",activity.contactId);
        activity.startActivity(intent);
    }
}
