package activities;

import android.content.Context;

import customsviews.ConfirmationWindow;

class ConfirmationDialog extends ConfirmationWindow {
    final CCSingleChatActivity activity;
    final boolean dismissOnConfirm;

    ConfirmationDialog(CCSingleChatActivity cCSingleChatActivity, Context context, String str, String str2, boolean z) {
        super(context, str, str2);
        this.activity = cCSingleChatActivity;
        this.dismissOnConfirm = z;
    }

    /**
     * Cancelling runs only the base behaviour, and the activity is not notified.
     */
    protected void setNegativeResponse() {
        super.setNegativeResponse();
    }

    /**
     * The base handling runs first, then the activity gets the flag given at construction.
     */
    protected void setPositiveResponse() {
        super.setPositiveResponse();
        this.activity.onCallConfirmed(this.dismissOnConfirm);
    }
}
