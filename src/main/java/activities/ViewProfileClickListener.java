/*
 * Click handler that starts the view-profile screen, using the settings activity as both the
 * Intent's context and the launcher.
 */
package activities;

import android.content.Intent;
import android.view.View;

class ViewProfileClickListener implements View.OnClickListener {

    final CCSettingsActivity activity;

    /*package*/ ViewProfileClickListener(final CCSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CCViewProfileActivity.class);
        activity.startActivity(intent);
    }

}
