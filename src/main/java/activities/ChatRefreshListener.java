/*
 * Pull-to-refresh handler for the single chat screen: each refresh gesture asks the activity to
 * load older messages.
 */
package activities;

import android.support.v4.widget.SwipeRefreshLayout;

class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CCSingleChatActivity activity;

    ChatRefreshListener(CCSingleChatActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        this.activity.loadOlderMessages();
    }
}
