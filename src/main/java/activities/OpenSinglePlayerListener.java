/*
 * Starts CCSinglePlayerGameActivity from the settings screen when the view it is attached to is
 * clicked; no extras are passed.
 */
package activities;

import android.content.Intent;
import android.view.View;

class OpenSinglePlayerListener implements View.OnClickListener {

    final CCSettingsActivity activity;

    OpenSinglePlayerListener(CCSettingsActivity activity){
        this.activity = activity;
    }
    public void onClick(View view){
        Intent intent = new Intent(activity,CCSinglePlayerGameActivity.class);
        activity.startActivity(intent);
    }
}
