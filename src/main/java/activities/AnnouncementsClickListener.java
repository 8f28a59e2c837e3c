/*
 * Click handler that opens the announcements screen, using the settings activity it holds as both
 * the Intent's context and the launcher.
 */
package activities;

import android.content.Intent;
import android.view.View;

class AnnouncementsClickListener implements View.OnClickListener {

    final CCSettingsActivity activity;

    /*package*/ AnnouncementsClickListener(final CCSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CCAnnouncementsActivity.class));
    }

}
