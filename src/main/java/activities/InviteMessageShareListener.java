/*
 * Starts an ACTION_SEND intent carrying a plain-text invite message. The text is the chat client's
 * LANG_INVITE_MESSAGE language setting when that setting exists, and LocalConfig's default invite
 * message otherwise. The setting is looked up twice: once to test for null and once to read the
 * value, which is cast to String.
 */
package activities;

import android.content.Intent;
import android.view.View;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.pojos.CCSettingMapper;
import com.solberix.utils.LocalConfig;

class InviteMessageShareListener implements View.OnClickListener{

    final CCSettingsActivity activity;

    InviteMessageShareListener(CCSettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);

        if (activity.chatClient.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.LANG_INVITE_MESSAGE)) == null) {
            intent.putExtra(android.content.Intent.EXTRA_TEXT, LocalConfig.getDefaultInviteMessage());
        } else {
            intent.putExtra(android.content.Intent.EXTRA_TEXT, (String) activity.chatClient.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.LANG_INVITE_MESSAGE)));
        }

        intent.setType("text/plain");

        activity.startActivity(intent);
    }
}
