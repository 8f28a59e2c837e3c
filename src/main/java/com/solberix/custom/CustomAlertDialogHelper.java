/*
 * Builds and shows the dialog in its constructor, so creating the helper is all a caller does.
 * Neutral and negative buttons use the builder's listener, which closes the dialog after reporting
 * the click. The positive button is wired on the shown dialog's own button, which bypasses that
 * closing, so the listener decides when to dismiss.
 */
package com.solberix.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.solberix.interfaces.DialogButtonClickListener;

/**
 * Shows an AlertDialog around view (an empty button text: no such button) and hands each click,
 * with dialogId, to the listener. Positive leaves the dialog open; neutral and negative close it.
 */
public class CustomAlertDialogHelper {

    public CustomAlertDialogHelper(Context context, String title, final View view, String positive, String neutral,
                                   String negative, final DialogButtonClickListener listener, final int dialogId,
                                   boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(view).setCancelable(cancelable);
        // A one-slot array lets the listeners, which are made before the dialog exists, reach it
        // once builder.show() fills it.
        final AlertDialog[] shown = new AlertDialog[1];
        DialogInterface.OnClickListener closing = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onButtonClick(shown[0], view, which, dialogId);
            }
        };
        if (!TextUtils.isEmpty(positive)) {
            // The listener is null here; the real one is attached after show(), since getButton
            // has no button before the dialog is shown.
            builder.setPositiveButton(positive, null);
        }
        if (!TextUtils.isEmpty(neutral)) {
            builder.setNeutralButton(neutral, closing);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, closing);
        }
        shown[0] = builder.show();
        if (!TextUtils.isEmpty(positive)) {
            shown[0].getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    listener.onButtonClick(shown[0], view, DialogInterface.BUTTON_POSITIVE, dialogId);
                }
            });
        }
    }
}
