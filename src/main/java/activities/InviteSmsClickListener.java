/*
 * Sends the SMS invite when the send button is tapped, taking the trimmed message text and the
 * contacts chosen in the token field.
 */
package activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.pojos.CCSettingMapper;

class InviteSmsClickListener implements View.OnClickListener {

    final CCInviteViaSmsActivity activity;

    /*package*/ InviteSmsClickListener(final CCInviteViaSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String message = activity.messageEditText.getText().toString().trim();
        // Whitespace-only text counts as empty after the trim and shows a localized warning
        // instead; the selected contacts are read only now, just before sendSms.
        if (!TextUtils.isEmpty(message)) {
            activity.selectedContacts = activity.contactsTokenView.getObjects();
            activity.sendSms(message);
        } else {
            Toast.makeText(activity, (String) activity.settingsHelper.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.LANG_EMPTY_MESSAGE)), Toast.LENGTH_LONG).show();
        }
    }

}
