package activities;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import cometchat.solberix.com.readyui.R;

class AvailabilityStatusDialogListener implements DialogInterface.OnClickListener {
    final CCViewProfileActivity activity;
    final RadioGroup statusRadioGroup;

    AvailabilityStatusDialogListener(CCViewProfileActivity cCViewProfileActivity, RadioGroup radioGroup) {
        this.activity = cCViewProfileActivity;
        this.statusRadioGroup = radioGroup;
    }

    /**
     * No selection (-1) or any unlisted id falls back to "offline". The dialog closes at once,
     * before the server answers.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        String str;
        int checkedRadioButtonId = this.statusRadioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.set_status_radio_btn_available) {
            str = "available";
        } else if (checkedRadioButtonId == R.id.set_status_radio_btn_bussy) {
            str = "busy";
        } else if (checkedRadioButtonId == R.id.set_status_radio_btn_invisible) {
            str = "invisible";
        } else {
            str = "offline";
        }
        this.activity.cometChat.updateAvailabilityStatus(str, new AvailabilityStatusCallback(this, str));
        dialogInterface.dismiss();
    }
}
