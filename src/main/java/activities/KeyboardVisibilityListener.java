/*
 * Whenever the soft keyboard opens or closes, scrolls the message list to index messageCount - 1
 * so the newest message stays in view.
 */
package activities;

import com.solberix.interfaces.KeyboardVisibilityEventListener;

class KeyboardVisibilityListener implements KeyboardVisibilityEventListener {

    final CCSingleChatActivity activity;

    KeyboardVisibilityListener(CCSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        activity.messageRecyclerView.scrollToPosition(activity.messageCount - 1);
    }
}
