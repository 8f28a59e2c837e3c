/*
 * Starts CCUnblockuserActivity from the settings screen when the view it is attached to is
 * clicked; no extras are passed.
 */
package activities;

import android.content.Intent;
import android.view.View;

class OpenUnblockUserListener implements View.OnClickListener {

    final CCSettingsActivity activity;

    OpenUnblockUserListener(CCSettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity,CCUnblockuserActivity.class);
        activity.startActivity(intent);
    }
}
