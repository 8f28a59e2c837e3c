/*
 * Applies the chatroom type picked in a radio-group dialog to the create chatroom screen. It sets
 * the type label from localized settings and shows the password fields only for the
 * password-protected choice.
 */
package activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioGroup;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.pojos.CCSettingMapper;

import cometchat.solberix.com.readyui.R;

class ChatroomTypeClickListener implements DialogInterface.OnClickListener {

    private final RadioGroup radioGroup;
    final CCCreateChatroomActivity activity;

    ChatroomTypeClickListener(CCCreateChatroomActivity activity, RadioGroup radioGroup) {
        this.activity = activity;
        this.radioGroup = radioGroup;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int selectedId = radioGroup.getCheckedRadioButtonId();
        // Any earlier password error is cleared on every confirm, even when no branch below
        // matches, for example when no button is checked and the id is -1.
        activity.passwordInput.setError(null);
        // Public and invitation-only both hide the password layout and label; the text already in
        // the password field is not cleared here.
        if (selectedId == R.id.create_chatroom_radio_btn_public) {
            activity.chatroomTypeText.setText((String) activity.cometChat.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE,
                    SettingSubType.LANG_PUBLIC_GROUP)));
            activity.passwordLayout.setVisibility(View.GONE);
            activity.passwordLabel.setVisibility(View.GONE);
        } else if (selectedId == R.id.create_chatroom_radio_btn_password) {
            activity.chatroomTypeText.setText((String) activity.cometChat.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE,
                    SettingSubType.LANG_PASSWORD_PROTECTED_GROUP)));
            // Only this choice makes the password layout and its label visible.
            activity.passwordLayout.setVisibility(View.VISIBLE);
            activity.passwordLabel.setVisibility(View.VISIBLE);
        } else if (selectedId == R.id.create_chatroom_radio_btn_invite) {
            activity.chatroomTypeText.setText((String) activity.cometChat.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE,
                    SettingSubType.LANG_INVITATION_ONLY_GROUP)));
            activity.passwordLayout.setVisibility(View.GONE);
            activity.passwordLabel.setVisibility(View.GONE);
        }
    }
}
