/*
 * Click handler that starts the SMS invite activity, using the settings activity as both the
 * Intent's context and the launcher.
 */
package activities;

import android.content.Intent;
import android.view.View;

class InviteViaSmsClickListener implements View.OnClickListener {

    final CCSettingsActivity activity;

    /*package*/ InviteViaSmsClickListener(final CCSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CCInviteViaSmsActivity.class));
    }

}
