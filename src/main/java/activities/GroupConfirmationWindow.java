package activities;

import android.content.Context;

import customsviews.ConfirmationWindow;

/**
 * Confirmation dialog that passes its stored video flag back to the activity when the positive button is
 * chosen.
 */
class GroupConfirmationWindow extends ConfirmationWindow {

    final CCGroupChatActivity activity;

    /*package*/ final boolean video;

    /*package*/ GroupConfirmationWindow(final CCGroupChatActivity activity, final Context context, final String message,
                                        final String positiveBtnText, final boolean video) {
        super(context, message, positiveBtnText);
        this.activity = activity;
        this.video = video;
    }

    @Override
    protected void setNegativeResponse() {
        super.setNegativeResponse();
    }

    @Override
    protected void setPositiveResponse() {
        // Call the super class first.
        super.setPositiveResponse();
        // Runs after the base positive handling. The negative path never reaches the activity.
        activity.handleConfirmation(video);
    }

}
