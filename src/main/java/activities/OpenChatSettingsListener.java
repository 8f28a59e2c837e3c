/*
 * Starts CCChatSettingsActivity from the settings screen with the boolean extra isChatSetting set
 * to false.
 */
package activities;

import android.content.Intent;
import android.view.View;

class OpenChatSettingsListener implements View.OnClickListener{

    final CCSettingsActivity activity;

    OpenChatSettingsListener(CCSettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity,CCChatSettingsActivity.class);
        intent.putExtra("isChatSetting",false);
        activity.startActivity(intent);
    }
}
