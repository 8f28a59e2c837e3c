/*
 * Forwards every click on its view to the profile screen's handleProfileClick.
 */
package activities;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {
    final CCViewProfileActivity activity;

    ProfileClickListener(CCViewProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.handleProfileClick();
    }
}
