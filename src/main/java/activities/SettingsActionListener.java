/*
 * Click handler on the settings screen that calls the activity's logout().
 */
package activities;

import android.view.View;

class SettingsActionListener implements View.OnClickListener {

    final CCSettingsActivity activity;

    SettingsActionListener(CCSettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.logout();
    }
}
