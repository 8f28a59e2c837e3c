package activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.solberix.helpers.PreferenceHelper;
import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;

/**
 * Settings: one row per screen it opens, the blocked users count, share and logout.
 */
public class CCSettingsActivity extends AppCompatActivity {

    static final String TAG = "CCSettingsActivity";

    TextView blockedUsersCountView;
    CometChat chatClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_activity_settings);
        chatClient = CometChat.getInstance(this);
        blockedUsersCountView = (TextView) findViewById(R.id.cc_settings_blocked_count);
        findViewById(R.id.cc_settings_announcements).setOnClickListener(new AnnouncementsClickListener(this));
        findViewById(R.id.cc_settings_bots).setOnClickListener(new BotsClickListener(this));
        findViewById(R.id.cc_settings_chat).setOnClickListener(new ChatSettingsClickListener(this));
        findViewById(R.id.cc_settings_notifications).setOnClickListener(new OpenChatSettingsListener(this));
        findViewById(R.id.cc_settings_language).setOnClickListener(new OpenLanguageListener(this));
        findViewById(R.id.cc_settings_games).setOnClickListener(new OpenSinglePlayerListener(this));
        findViewById(R.id.cc_settings_blocked).setOnClickListener(new OpenUnblockUserListener(this));
        findViewById(R.id.cc_settings_profile).setOnClickListener(new ViewProfileClickListener(this));
        findViewById(R.id.cc_settings_invite_sms).setOnClickListener(new InviteViaSmsClickListener(this));
        findViewById(R.id.cc_settings_share).setOnClickListener(new InviteMessageShareListener(this));
        findViewById(R.id.cc_settings_logout).setOnClickListener(new SettingsActionListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceHelper.initialize(this);
        chatClient.getBlockedUsersCount(new BlockedUsersCountCallback(this));
    }

    /** Signs out, forgets the saved preferences and closes every screen of the app. */
    void logout() {
        chatClient.logout(new Callbacks() {
            @Override
            public void successCallback(JSONObject response) {
                PreferenceHelper.clear();
                finishAffinity();
            }

            @Override
            public void failCallback(JSONObject response) {
                Logger.error(TAG, "logout(): failCallback: " + response);
            }
        });
    }
}
