/*
 * Opens the same name-editing dialog as EditNameClickListener, step for step. It inflates the
 * shared custom dialog, hides its title, prefills the session name with the localized username
 * hint, and passes everything to CustomAlertDialogHelper with the activity.
 */
package activities;

import android.text.InputType;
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

    EditUsernameClickListener(CCViewProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        View dialogView = this.activity.getLayoutInflater().inflate(R.layout.cc_custom_dialog, null);
        ((TextView) dialogView.findViewById(R.id.textViewDialogueTitle)).setVisibility(View.GONE);
        EditText editText = (EditText) dialogView.findViewById(R.id.edittextDialogueInput);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // This one localized label is both the dialog title and the input hint.
        String title = (String) this.activity.cometChat.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.LANG_SET_USERNAME));
        editText.setHint(title);
        SessionData sessionData = SessionData.getInstance();
        // Guest names are prefilled without their "Guest-" prefix
        String name = (TextUtils.isEmpty(sessionData.getName()) || !sessionData.getName().startsWith("Guest-")) ? sessionData.getName() : sessionData.getName().substring(6);
        editText.setText(name);
        // Puts the cursor after the prefilled text so typing continues at its end.
        editText.setSelection(name.length());
        // Button labels come from the language settings, like the title.
        new CustomAlertDialogHelper(this.activity, title, dialogView, (String) this.activity.cometChat.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.LANG_SET)), "", (String) this.activity.cometChat.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.LANG_CANCEL)), this.activity, 2, false);
    }
}
