/*
 * Stops the refresh spinner on the UI thread once a non-empty history page has been stored.
 */
package activities;

class HistoryRefreshRunnable implements Runnable{

    final ChatHistoryCallback parent;

    HistoryRefreshRunnable(ChatHistoryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
