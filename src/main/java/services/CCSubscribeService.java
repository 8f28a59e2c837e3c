package services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import activities.CometChatActivity;
import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.cometchatcore.coresdk.SubscribeListener;
import helpers.CCMessageHelper;
import models.Contact;
import models.Groups;

import org.json.JSONObject;

/**
 * Receives the chat events of the signed-in user, stores them and tells the open screens by
 * broadcast.
 */
public class CCSubscribeService extends Service {

    public static final String ACTION_ONE_ON_ONE = "ONE_ON_ONE_CHAT_EVENT";
    public static final String ACTION_GROUP = "GROUP_CHAT_EVENT";

    public final SubscribeListener listener = new EventListener();
    private final IBinder binder = new MyBinder();

    public class MyBinder extends Binder {
        public CCSubscribeService getService(CometChatActivity activity) {
            return CCSubscribeService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CometChat.getInstance(this).subscribe(listener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void send(Intent intent) {
        intent.setPackage(getPackageName());
        getApplicationContext().sendBroadcast(intent);
    }

    private void sendListUpdated() {
        send(new Intent("LIST_DATA_UPDATED_BROADCAST"));
    }

    private Intent chatEvent(String key, String contactId) {
        return new Intent(ACTION_ONE_ON_ONE).putExtra(key, true).putExtra("CONTACT_ID", contactId);
    }

    class EventListener implements SubscribeListener {

        @Override
        public void onUsersList(JSONObject users) {
            Contact.updateAllContacts(users.optJSONArray("users"));
            sendListUpdated();
        }

        @Override
        public void onGroupsList(JSONObject groups) {
            Groups.updateAllGroups(groups.optJSONArray("groups"));
            sendListUpdated();
        }

        @Override
        public void onMessage(JSONObject message) {
            if (CCMessageHelper.processOneOnOneMessage(message)) {
                Contact contact = Contact.getContactDetails(message.optLong("from"));
                contact.unreadCount++;
                contact.save();
                send(chatEvent("NEW_MESSAGE", message.optString("from")));
                sendListUpdated();
            }
        }

        @Override
        public void onGroupMessage(JSONObject message) {
            if (CCMessageHelper.processGroupMessage(message)) {
                Groups group = Groups.getGroupDetails(message.optString("group_id"));
                group.unreadCount++;
                group.save();
                send(new Intent(ACTION_GROUP).putExtra("GROUP_ID", message.optString("group_id")));
                sendListUpdated();
            }
        }

        @Override
        public void onTyping(String fromId, boolean typing) {
            send(chatEvent(typing ? "IS_TYPING" : "STOP_TYPING", fromId));
        }

        @Override
        public void onReadReceipt(String fromId) {
            send(chatEvent("READ_MESSAGE", fromId).putExtra("NEW_MESSAGE", true));
        }

        @Override
        public void onLastSeenUpdate(String userId) {
            send(chatEvent("UPDATE_LAST_SEEN", userId));
        }
    }
}
