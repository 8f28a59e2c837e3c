/*
 * Thread whose run binds the activity to the subscribe service, creating the service if needed.
 * Bind events go to the activity's serviceConnection.
 */
package activities;

import android.content.Context;
import android.content.Intent;

import services.CCSubscribeService;

class ServiceBindThread extends Thread {

    final CometChatActivity activity;

    ServiceBindThread(CometChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, CCSubscribeService.class);
        // activity.serviceConnection must be assigned before this thread runs.
        this.activity.bindService(intent, this.activity.serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
