/*
 * Submits the status message typed on the status screen. Input is trimmed first. Empty input gets
 * the localized error and a cleared field. Other input goes to the chat client with a
 * StatusUpdateCallback that holds the trimmed text.
 */
package activities;

import android.text.TextUtils;
import android.view.View;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.pojos.CCSettingMapper;

class StatusUpdateClickListener implements View.OnClickListener {
    final CCStatusMessageActivity activity;

    StatusUpdateClickListener(CCStatusMessageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String statusMessage = this.activity.statusMessageInput.getText().toString().trim();
        if (TextUtils.isEmpty(statusMessage)) {
            this.activity.statusMessageInput.setError((String) this.activity.cometChat.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.LANG_ENTER_STATUS)));
            // Clearing also removes whitespace-only input such as "   ", which trims to empty.
            this.activity.statusMessageInput.setText("");
            return;
        }
        this.activity.cometChat.updateStatusMessage(statusMessage, new StatusUpdateCallback(this.activity, statusMessage));
    }
}
