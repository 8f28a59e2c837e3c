/*
 * Receives bind and unbind events for the subscribe service and mirrors them into the activity's
 * subscribeService reference and isBound flag.
 */
package activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import services.CCSubscribeService;

class CometChatServiceConnection implements ServiceConnection {

    final CometChatActivity activity;

    CometChatServiceConnection(CometChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder service) {
        // The binder is cast to the service's own binder type, and getService receives the
        // activity as its argument.
        CCSubscribeService.MyBinder binder = (CCSubscribeService.MyBinder) service;
        activity.subscribeService = binder.getService(activity);
        activity.isBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        activity.subscribeService = null;
        activity.isBound = false;
    }
}
