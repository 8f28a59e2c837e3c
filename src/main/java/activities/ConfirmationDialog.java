/*
 * Confirmation window shown before a call starts from the single chat screen. Declining runs only
 * the base behaviour. Confirming runs it and then tells the activity whether video was chosen.
 */
package activities;

import android.content.Context;

import customsviews.ConfirmationWindow;

class ConfirmationDialog extends ConfirmationWindow {
    final CCSingleChatActivity activity;
    final boolean video;

    ConfirmationDialog(CCSingleChatActivity activity, Context context, String message, String positiveText, boolean video) {
        super(context, message, positiveText);
        this.activity = activity;
        this.video = video;
    }

    protected void setNegativeResponse() {
        super.setNegativeResponse();
    }

    protected void setPositiveResponse() {
        super.setPositiveResponse();
        // Runs after super, so the base response finishes before the call is started.
        this.activity.onCallConfirmed(this.video);
    }
}
