package activities;

import android.view.View;

class ProfileClickListener implements View.OnClickListener {
    final CCViewProfileActivity activity;

    ProfileClickListener(CCViewProfileActivity cCViewProfileActivity) {
        this.activity = cCViewProfileActivity;
    }

    /**
     * All handling is delegated to the activity.
     */
    public void onClick(View view) {
        this.activity.handleProfileClick();
    }
}
