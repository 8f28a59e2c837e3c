/*
 * dialogId tells apart several dialogs that share one listener; view is the content view the
 * dialog was built with.
 */
package com.solberix.interfaces;

import android.app.AlertDialog;
import android.view.View;

/**
 * Receives the button clicks of a CustomAlertDialogHelper dialog. which is one of
 * DialogInterface.BUTTON_POSITIVE / BUTTON_NEUTRAL / BUTTON_NEGATIVE.
 */
public interface DialogButtonClickListener {
    void onButtonClick(AlertDialog dialog, View view, int which, int dialogId);
}
