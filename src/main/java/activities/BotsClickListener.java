/*
 * Click handler that starts the bots screen, using the settings activity as both the Intent's
 * context and the launcher.
 */
package activities;

import android.content.Intent;
import android.view.View;

class BotsClickListener implements View.OnClickListener {

    final CCSettingsActivity activity;

    /*package*/ BotsClickListener(final CCSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CCBotsActivity.class);
        activity.startActivity(intent);
    }

}
