/*
 * Scrolls the group chat's message list to position messageCount - 1 whenever the soft keyboard
 * opens or closes, so the newest message stays in view.
 */
package activities;

import com.solberix.interfaces.KeyboardVisibilityEventListener;

class KeyboardVisibilityScrollListener implements KeyboardVisibilityEventListener {

    final CCGroupChatActivity activity;

    /*package*/ KeyboardVisibilityScrollListener(final CCGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        activity.messageRecyclerView.scrollToPosition(activity.messageCount - 1);
    }
}
