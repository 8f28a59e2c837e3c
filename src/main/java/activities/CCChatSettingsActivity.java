package activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Switch;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.helpers.PreferenceHelper;
import com.solberix.pojos.CCSettingMapper;

import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;

/**
 * Chat settings (extra isChatSetting true: last seen, read ticks) or notification settings (false).
 */
public class CCChatSettingsActivity extends AppCompatActivity {

    static final String TAG = "CCChatSettingsActivity";

    Switch lastSeenSwitch, readTickSwitch, notificationSwitch, notificationSoundSwitch, vibrateSwitch;
    int themeColor;
    CometChat cometChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_activity_chat_settings);
        cometChat = CometChat.getInstance(this);
        themeColor = (Integer) cometChat.getCCSetting(new CCSettingMapper(SettingType.UI_SETTINGS, SettingSubType.COLOR_PRIMARY));
        lastSeenSwitch = (Switch) findViewById(R.id.cc_switch_last_seen);
        readTickSwitch = (Switch) findViewById(R.id.cc_switch_read_tick);
        notificationSwitch = (Switch) findViewById(R.id.cc_switch_notification);
        notificationSoundSwitch = (Switch) findViewById(R.id.cc_switch_sound);
        vibrateSwitch = (Switch) findViewById(R.id.cc_switch_vibrate);

        boolean isChatSetting = getIntent().getBooleanExtra("isChatSetting", true);
        setTitle(isChatSetting ? R.string.cc_chat_settings : R.string.cc_notification_settings);
        findViewById(R.id.cc_chat_settings_group).setVisibility(isChatSetting ? View.VISIBLE : View.GONE);
        findViewById(R.id.cc_notification_settings_group).setVisibility(isChatSetting ? View.GONE : View.VISIBLE);

        // Saved values are shown before the listeners are set, so opening the screen changes nothing.
        // The last seen choice lives on the server only; the switch starts on.
        lastSeenSwitch.setChecked(true);
        readTickSwitch.setChecked(isOn("READ_TICK_ON"));
        notificationSwitch.setChecked(isOn("NOTIFICATION_ON"));
        notificationSoundSwitch.setChecked(isOn("NOTIFICATION_SOUND"));
        vibrateSwitch.setChecked(isOn("NOTIFICATION_VIBRATE"));
        updateNotificationOptions(this, notificationSwitch.isChecked());

        lastSeenSwitch.setOnCheckedChangeListener(new LastSeenCheckListener(this));
        readTickSwitch.setOnCheckedChangeListener(new ReadTickCheckListener(this));
        notificationSwitch.setOnCheckedChangeListener(new NotificationCheckListener(this));
        notificationSoundSwitch.setOnCheckedChangeListener(new NotificationSoundCheckListener(this));
        vibrateSwitch.setOnCheckedChangeListener(new VibrateCheckListener(this));
    }

    /** Unset counts as on; the listeners save "1" or "0". */
    private static boolean isOn(String key) {
        return !"0".equals(PreferenceHelper.get(key));
    }

    /** The alpha prefix (e.g. "#99") joined to the theme colour: "#AARRGGBB". */
    static String getColorWithAlpha(CCChatSettingsActivity activity, String alpha) {
        return alpha + String.format("%06X", activity.themeColor & 0xFFFFFF);
    }

    /** Sound and vibrate can be changed only while notifications are on. */
    static void updateNotificationOptions(CCChatSettingsActivity activity, boolean enabled) {
        activity.notificationSoundSwitch.setEnabled(enabled);
        activity.vibrateSwitch.setEnabled(enabled);
    }
}
