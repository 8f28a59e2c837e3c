/*
 * When a dialog button is clicked, reads which option is checked in the availability dialog's
 * radio group. It maps that option to a status word, sends the word through the chat client and
 * then closes the dialog. AvailabilityStatusCallback handles the result and gets both this
 * listener and the chosen status.
 */
package activities;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import cometchat.solberix.com.readyui.R;

class AvailabilityStatusDialogListener implements DialogInterface.OnClickListener {
    final CCViewProfileActivity activity;
    final RadioGroup statusRadioGroup;

    AvailabilityStatusDialogListener(CCViewProfileActivity activity, RadioGroup statusRadioGroup) {
        this.activity = activity;
        this.statusRadioGroup = statusRadioGroup;
    }

    public void onClick(DialogInterface dialog, int which) {
        String status;
        int checkedRadioButtonId = this.statusRadioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.set_status_radio_btn_available) {
            status = "available";
        } else if (checkedRadioButtonId == R.id.set_status_radio_btn_bussy) {
            status = "busy";
        } else if (checkedRadioButtonId == R.id.set_status_radio_btn_invisible) {
            status = "invisible";
        } else {
            status = "offline";
        }
        this.activity.cometChat.updateAvailabilityStatus(status, new AvailabilityStatusCallback(this, status));
        dialog.dismiss();
    }
}
