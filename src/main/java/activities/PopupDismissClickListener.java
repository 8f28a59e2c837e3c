/*
 * Click handler that first dismisses the given popup window and then asks the group chat activity
 * to reset its input state.
 */
package activities;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {

    final CCGroupChatActivity activity;

    /*package*/ final PopupWindow popupWindow;

    /*package*/ PopupDismissClickListener(final CCGroupChatActivity activity,
            final PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(final View v) {
        popupWindow.dismiss();
        activity.resetInputState();
    }

}
