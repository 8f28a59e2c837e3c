package activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solberix.custom.CustomAlertDialogHelper;
import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.pojos.CCSettingMapper;
import com.solberix.utils.SessionData;

import cometchat.solberix.com.readyui.R;

class EditUsernameClickListener implements View.OnClickListener {
    final CCViewProfileActivity activity;

    EditUsernameClickListener(CCViewProfileActivity cCViewProfileActivity) {
        this.activity = cCViewProfileActivity;
    }

    public void onClick(View view) {
        View inflate = this.activity.getLayoutInflater().inflate(R.layout.cc_custom_dialog, null);
        ((TextView) inflate.findViewById(R.id.textViewDialogueTitle)).setVisibility(8);
        EditText editText = (EditText) inflate.findViewById(R.id.edittextDialogueInput);
        // Input type 1 is TYPE_CLASS_TEXT, which gives a plain text field.
        editText.setInputType(1);
        String str = (String) this.activity.cometChat.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.LANG_SET_USERNAME));
        editText.setHint(str);
        SessionData instance = SessionData.getInstance();
        // Guest names are prefilled without their "Guest-" prefix
        String name = (TextUtils.isEmpty(instance.getName()) || !instance.getName().startsWith("Guest-")) ? instance.getName() : instance.getName().substring(6);
        editText.setText(name);
        // Example: "Guest-Alex" is prefilled as "Alex", since 6 is the length of "Guest-". The
        // cursor is placed after the last character.
        editText.setSelection(name.length());
        // The localized set and cancel labels become the buttons, and the activity receives their
        // clicks.
        new CustomAlertDialogHelper(this.activity, str, inflate, (String) this.activity.cometChat.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.LANG_SET)), "", (String) this.activity.cometChat.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.LANG_CANCEL)), this.activity, 2, false);
    }
}
