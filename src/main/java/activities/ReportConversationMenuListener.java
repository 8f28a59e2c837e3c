/*
 * Handles the report item of the chat overflow popup: the activity shows its report dialog, then
 * the popup is dismissed.
 */
package activities;

import android.view.View;
import android.widget.PopupWindow;

class ReportConversationMenuListener implements View.OnClickListener {

    final CCSingleChatActivity activity;
    final PopupWindow popup;

    ReportConversationMenuListener(CCSingleChatActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        activity.showReportConversationDialog();
        popup.dismiss();
    }
}
