/*
 * Shows the dialog from the constructor and routes both buttons through one listener to methods
 * that subclasses can override.
 */
package customsviews;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks a yes / no question at once; subclasses act on the answer. Both answers close it.
 */
public class ConfirmationWindow {

    final AlertDialog dialog;

    public ConfirmationWindow(Context context, String message, String positiveText) {
        // answer is non-null here, because field initializers run before the constructor body
        // wherever they appear in the class.
        dialog = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(positiveText, answer)
                .setNegativeButton(android.R.string.cancel, answer).show();
    }

    private final DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface d, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Any button other than the positive one goes to setNegativeResponse.
                setPositiveResponse();
            } else {
                setNegativeResponse();
            }
        }
    };

    protected void setPositiveResponse() {
        dialog.dismiss();
    }

    protected void setNegativeResponse() {
        dialog.dismiss();
    }
}
