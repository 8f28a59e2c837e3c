/*
 * Receives chat events for the open one-on-one conversation and branches on which extra key the
 * intent carries. The keys are checked in a fixed order, so an intent with several of them takes
 * only the first matching branch. New messages restart loader 1. Typing events change the label
 * only when their CONTACT_ID matches the open contact. Stop-typing and last-seen events refresh
 * the last-seen display.
 */
package activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import models.OneOnOneMessage;

class ChatBroadcastReceiver extends BroadcastReceiver{

    final CCSingleChatActivity activity;

    ChatBroadcastReceiver(CCSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // We have a new message
        if (bundle.containsKey("NEW_MESSAGE")) {
            // Read all messages
            if (bundle.containsKey("READ_MESSAGE")) {
                // Mark all the messages as read
                activity.messageList = OneOnOneMessage.getAllMessages(activity.currentUser.getId(), activity.contactId);
                for (OneOnOneMessage oneOnOneMessage : activity.messageList) {
                    // Only messages not already at tick 3 are saved, so repeated read events cause
                    // no extra writes.
                    if (oneOnOneMessage.messagetick != 3) {
                        oneOnOneMessage.messagetick = 3;
                        oneOnOneMessage.save();
                    }
                }
            }
            activity.getSupportLoaderManager().restartLoader(1, null, activity);
        }
        else if (bundle.containsKey("IS_TYPING")) {
            // CONTACT_ID arrives as a String and is parsed with Long.parseLong. A missing or
            // non-numeric value throws NumberFormatException.
            if (Long.parseLong(bundle.getString("CONTACT_ID"))
                    == activity.contactId) {
                activity.typingStatusView.setText("typing...");
            }
        }
        else if (bundle.containsKey("STOP_TYPING")) {
            if (Long.parseLong(bundle.getString("CONTACT_ID")) == activity.contactId) {
                activity.typingStatusView.setText("");
            }
            // updateLastSeen runs even when the stop-typing event belongs to a different contact.
            activity.updateLastSeen();
        }
        else if (bundle.containsKey("UPDATE_LAST_SEEN")) {
            activity.updateLastSeen();
        }
    }
}
