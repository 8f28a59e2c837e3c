/*
 * Click handler that closes the unban chatroom user screen by finishing its activity.
 */
package activities;

import android.view.View;

class UnbanCloseClickListener implements View.OnClickListener {

    final UnbanChatroomUserActivity activity;

    UnbanCloseClickListener(UnbanChatroomUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
