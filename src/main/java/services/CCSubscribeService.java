/*
 * Subscribes a listener to CometChat when the service is created and hands every event to
 * EventListener. List events replace the stored contacts or groups and broadcast
 * LIST_DATA_UPDATED_BROADCAST. An accepted message raises the chat's unreadCount, posts a
 * notification and broadcasts the chat event, then the list update. Typing, read and last-seen
 * events are only broadcast. All broadcasts stay inside this app's package, and a bound
 * CometChatActivity reaches the service through MyBinder.
 */
package services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.solberix.helpers.PreferenceHelper;
import com.solberix.utils.SessionData;

import activities.CometChatActivity;
import adapters.ChatroomListAdapter;
import adapters.RecentChatAdapter;
import adapters.UserListAdapter;
import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.cometchatcore.coresdk.SubscribeListener;
import cometchat.solberix.com.readyui.R;
import helpers.CCMessageHelper;
import models.Contact;
import models.GroupMessage;
import models.Groups;
import models.OneOnOneMessage;

import org.json.JSONObject;

/**
 * Receives the chat events of the signed-in user, stores them and tells the open screens by
 * broadcast.
 */
public class CCSubscribeService extends Service {

    /**
     * Receivers filter on these actions; a boolean extra named by the event kind tells one-on-one
     * events apart.
     */
    public static final String ACTION_ONE_ON_ONE = "ONE_ON_ONE_CHAT_EVENT";
    public static final String ACTION_GROUP = "GROUP_CHAT_EVENT";

    /**
     * Public so code holding the service, such as the group chat tests, can feed events directly
     * into the same path.
     */
    public final SubscribeListener listener = new EventListener();
    private final IBinder binder = new MyBinder();

    /**
     * onBind returns this, so the binding activity gets the running service itself.
     */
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
        // setPackage limits delivery to receivers of this app.
        intent.setPackage(getPackageName());
        getApplicationContext().sendBroadcast(intent);
    }

    private void sendListUpdated() {
        send(new Intent("LIST_DATA_UPDATED_BROADCAST"));
    }

    private Intent chatEvent(String key, String contactId) {
        return new Intent(ACTION_ONE_ON_ONE).putExtra(key, true).putExtra("CONTACT_ID", contactId);
    }

    /**
     * Posts a new message of chat unless NOTIFICATION_ON is "0"; sound and vibration follow
     * NOTIFICATION_SOUND and NOTIFICATION_VIBRATE, through a channel that matches the two. A tap opens the chat.
     */
    private void notifyMessage(String chat, String title, String text, Intent open) {
        // Only "0" turns notifications off; an unset preference counts as on, and the same holds
        // for sound and vibration.
        if ("0".equals(PreferenceHelper.get("NOTIFICATION_ON"))) {
            return;
        }
        boolean sound = !"0".equals(PreferenceHelper.get("NOTIFICATION_SOUND"));
        boolean vibrate = !"0".equals(PreferenceHelper.get("NOTIFICATION_VIBRATE"));
        // A channel's sound and vibration are fixed once it is created, so each combination gets
        // its own id: sound on with vibration off gives "messages_sound".
        String channel = "messages" + (sound ? "_sound" : "") + (vibrate ? "_vibrate" : "");
        // Channels exist only from Android O; on older versions setDefaults below applies the same
        // choices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel messages = new NotificationChannel(channel, getString(R.string.cc_notification_channel),
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (!sound) {
                messages.setSound(null, null);
            }
            messages.enableVibration(vibrate);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(messages);
        }
        Notification notification = new NotificationCompat.Builder(this, channel)
                .setSmallIcon(R.drawable.cc_badge)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0))
                .setContentIntent(PendingIntent.getActivity(this, chat.hashCode(), open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        // Tag and id together name one notification per chat, e.g. "CONTACT_7", so a newer message
        // replaces the older one.
        NotificationManagerCompat.from(this).notify(chat, 1, notification);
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
            // Counts, notification and broadcasts follow only when CCMessageHelper returns true;
            // the contact is looked up by the sender's id.
            if (CCMessageHelper.processOneOnOneMessage(message)) {
                Contact contact = Contact.getContactDetails(message.optLong("from"));
                contact.unreadCount++;
                contact.save();
                // The text is taken by RecentChatAdapter.lastMessage from the conversation's
                // cursor, which is ordered by sentTimestamp.
                notifyMessage("CONTACT_" + contact.id, contact.name, RecentChatAdapter.lastMessage(
                        OneOnOneMessage.getMessagesCursor(SessionData.getInstance().getId(), contact.id)),
                        UserListAdapter.chatIntent(CCSubscribeService.this, contact.id));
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
                notifyMessage("GROUP_" + group.groupId, group.name, RecentChatAdapter.lastMessage(
                        GroupMessage.getMessagesCursor(group.groupId)), ChatroomListAdapter.groupIntent(CCSubscribeService.this, group));
                // Group events carry GROUP_ID, not CONTACT_ID.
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
            // Read receipts set both READ_MESSAGE and NEW_MESSAGE, so a receiver checking either
            // one reacts.
            send(chatEvent("READ_MESSAGE", fromId).putExtra("NEW_MESSAGE", true));
        }

        @Override
        public void onLastSeenUpdate(String userId) {
            send(chatEvent("UPDATE_LAST_SEEN", userId));
        }
    }
}
