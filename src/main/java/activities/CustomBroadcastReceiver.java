/*
 * Forwards every broadcast it receives to CometChatActivity.handleCustomBroadcast, which refreshes
 * all three tabs.
 */
package activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solberix.utils.Logger;

/**
 * Every broadcast it is registered for goes to handleCustomBroadcast; the intent is not read.
 */
class CustomBroadcastReceiver extends BroadcastReceiver {

    final CometChatActivity activity;

    CustomBroadcastReceiver(CometChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Logged at error level as a trace of each receipt.
        Logger.error(CometChatActivity.TAG, "customReceiver");
        activity.handleCustomBroadcast();
    }
}
