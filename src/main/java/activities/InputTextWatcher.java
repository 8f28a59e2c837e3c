/*
 * Keeps the group chat's input buttons in step with the message box as its text changes; only
 * onTextChanged acts, and the other two watcher hooks are empty.
 */
package activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.pojos.CCSettingMapper;

class InputTextWatcher implements TextWatcher {

    final CCGroupChatActivity activity;

    /*package*/ InputTextWatcher(final CCGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With group file transfer enabled, any text shows the send button and an empty box shows
        // the audio button; the setting is cast to Boolean, so it must hold a Boolean.
        if ((Boolean) (activity.settingsHelper.getCCSetting(new CCSettingMapper(SettingType.FEATURE, SettingSubType.GRP_FILE_TRANSFER_ENABLED)))) {
            if (activity.messageEditText.getText().toString().length() > 0) {
                activity.showSendButton();
            } else {
                activity.showAudioButton();
            }
        } else {
            // With file transfer off, the attachment button stays visible and the audio button is
            // hidden whatever the text length; INVISIBLE keeps its layout space.
            activity.attachmentButton.setVisibility(View.VISIBLE);
            activity.audioButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
