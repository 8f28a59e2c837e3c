/*
 * Broadcast receiver that reports SMS invite delivery on the invite screen with a short toast.
 */
package activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class SmsDeliveredReceiver extends BroadcastReceiver {

    final CCInviteViaSmsActivity activity;

    /* package */ SmsDeliveredReceiver(final CCInviteViaSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The result code from the broadcast picks the toast: RESULT_OK shows delivered,
        // RESULT_CANCELED shows not delivered, and any other code shows nothing. Unlike the sent
        // receiver, it leaves the activity open.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Toast.makeText(activity, "SMS delivered", Toast.LENGTH_SHORT).show();
                break;
            case Activity.RESULT_CANCELED:
                Toast.makeText(activity, "SMS not delivered", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
