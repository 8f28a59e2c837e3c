/*
 * Broadcast receiver that reports the outcome of sending an SMS invite as a short toast and then
 * closes the invite screen.
 */
package activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

class SmsSentReceiver extends BroadcastReceiver {

    final CCInviteViaSmsActivity activity;

    /* package */ SmsSentReceiver(final CCInviteViaSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Success and each listed SmsManager error code get their own short message; an unlisted
        // code shows no toast.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Toast.makeText(activity, "Invite sent", Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Toast.makeText(activity, "Generic failure", Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Toast.makeText(activity, "No service", Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Toast.makeText(activity, "Null PDU", Toast.LENGTH_SHORT).show();
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Toast.makeText(activity, "Radio off", Toast.LENGTH_SHORT).show();
                break;
        }
        // The activity finishes on every result, including failures and unlisted codes, not only
        // on success.
        activity.finish();
    }

}
