/*
 * Click listener that asks the single chat screen to load older messages, the same action the
 * pull-to-refresh listener triggers.
 */
package activities;

import android.view.View;

class ChatActivityClickListener implements View.OnClickListener {
    final CCSingleChatActivity activity;

    ChatActivityClickListener(CCSingleChatActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.loadOlderMessages();
    }
}
