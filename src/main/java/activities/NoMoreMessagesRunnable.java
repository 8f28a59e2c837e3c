/*
 * Runs on the UI thread when a history page comes back empty: stops the refresh spinner and shows
 * a short "No More Messages" toast.
 */
package activities;

import android.widget.Toast;

class NoMoreMessagesRunnable implements Runnable{

    final ChatHistoryCallback parent;

    NoMoreMessagesRunnable(ChatHistoryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(parent.activity,"No More Messages",Toast.LENGTH_SHORT).show();
    }
}
