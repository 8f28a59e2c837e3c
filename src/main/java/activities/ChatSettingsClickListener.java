/*
 * Click handler that opens the chat settings screen from the settings activity and marks the
 * launch with a boolean extra.
 */
package activities;

import android.content.Intent;
import android.view.View;

class ChatSettingsClickListener implements View.OnClickListener {

    final CCSettingsActivity activity;

    /*package*/ ChatSettingsClickListener(final CCSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CCChatSettingsActivity.class);
        // The flag travels under the key isChatSetting, so renaming the key changes what the
        // started screen receives.
        intent.putExtra("isChatSetting", true);
        activity.startActivity(intent);
    }

}
