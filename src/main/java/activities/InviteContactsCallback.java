/*
 * Receives the loaded phone contacts for the SMS invite screen. With at least one contact it
 * builds the adapter, sets up the token field, hides the spinner and enables the field. With none
 * it shows a localized notice; on failure it only hides the spinner.
 */
package activities;

import adapters.InviteViaSmsAdapter;

import android.view.View;
import android.widget.Toast;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.pojos.CCSettingMapper;
import com.tokenautocomplete.TokenCompleteTextView;

import interfaces.CCContactsCallbacks;

import java.util.ArrayList;

class InviteContactsCallback implements CCContactsCallbacks {

    final CCInviteViaSmsActivity activity;

    /* package */ InviteContactsCallback(final CCInviteViaSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(ArrayList list) {
        if (list.size() > 0) {
            activity.contactsAdapter = new InviteViaSmsAdapter(activity, list);
            // Duplicates are turned off so the same contact can't become two tokens, and tapping a
            // token deletes it.
            activity.contactsTokenView.allowDuplicates(false);
            activity.contactsTokenView.setAdapter(activity.contactsAdapter);
            activity.contactsTokenView.setTokenListener(activity);
            activity.contactsTokenView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Delete);
            activity.contactsTokenView.setHint((String) activity.settingsHelper.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.LANG_INVITE_CONTACT_HINT)));
            // The spinner is removed and the field enabled at full opacity only after the adapter
            // and listener are attached.
            activity.progressView.stopSpinning();
            activity.progressView.setVisibility(View.GONE);
            activity.contactsTokenView.setEnabled(true);
            activity.contactsTokenView.setAlpha(1);
        } else {
            // On an empty list the token field's enabled state and alpha are left as they were;
            // only the spinner is removed.
            Toast.makeText(activity, (String) activity.settingsHelper.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.LANG_NO_CONTACTS_FOUND)), Toast.LENGTH_LONG).show();
            activity.progressView.stopSpinning();
            activity.progressView.setVisibility(View.GONE);
        }

    }

    @Override
    public void failCallback(String error) {
        // A failed load only removes the spinner; the error string is not shown.
        activity.progressView.stopSpinning();
        activity.progressView.setVisibility(View.GONE);
    }

}
