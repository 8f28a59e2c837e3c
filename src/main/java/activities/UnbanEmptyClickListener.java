/*
 * Click handler for the unban screen whose onClick performs no action.
 */
package activities;

import android.view.View;

class UnbanEmptyClickListener implements View.OnClickListener {

    final UnbanChatroomUserActivity activity;

    UnbanEmptyClickListener(UnbanChatroomUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
