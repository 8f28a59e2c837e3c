package activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solberix.helpers.PreferenceHelper;
import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;

/**
 * The server's announcements, each with its date.
 */
public class CCAnnouncementsActivity extends AppCompatActivity {

    static final String TAG = "CCAnnouncementsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_activity_list);
        setTitle(R.string.cc_announcements);
        CometChat.getInstance(this).getAnnouncements(new Callbacks() {
            @Override
            public void successCallback(JSONObject response) {
                JSONArray announcements = response.optJSONArray("announcements");
                ArrayList<String> rows = new ArrayList<>();
                for (int i = 0; i < announcements.length(); i++) {
                    JSONObject announcement = announcements.optJSONObject(i);
                    rows.add(announcement.optString("message") + "\n" + DateUtils.formatDateTime(CCAnnouncementsActivity.this,
                            announcement.optLong("sent") * 1000, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
                }
                ((ListView) findViewById(R.id.cc_list)).setAdapter(new ArrayAdapter<>(CCAnnouncementsActivity.this, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void failCallback(JSONObject response) {
                Logger.error(TAG, "getAnnouncements(): failCallback: " + response);
            }
        });
    }
}
