package activities;

import android.widget.Toast;

/**
 * Runs on the UI thread after a history parse error or a failed request. It shows the same toast as the empty case.
 */
class NoMoreMessagesErrorRunnable implements Runnable{

    final ChatHistoryCallback parent;

    NoMoreMessagesErrorRunnable(ChatHistoryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(parent.activity,"No More Messages",Toast.LENGTH_SHORT).show();
    }
}
