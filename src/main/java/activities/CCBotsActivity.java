package activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.helpers.PreferenceHelper;
import com.solberix.interfaces.Callbacks;
import com.solberix.pojos.CCSettingMapper;
import com.solberix.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;

/**
 * The bots with their descriptions, or LANG_NO_BOTS when there are none.
 */
public class CCBotsActivity extends AppCompatActivity {

    static final String TAG = "CCBotsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_activity_list);
        setTitle(R.string.cc_bots);
        final CometChat cometChat = CometChat.getInstance(this);
        cometChat.getBots(new Callbacks() {
            @Override
            public void successCallback(JSONObject response) {
                JSONArray bots = response.optJSONArray("bots");
                ArrayList<String> rows = new ArrayList<>();
                for (int i = 0; i < bots.length(); i++) {
                    rows.add(bots.optJSONObject(i).optString("name") + "\n" + bots.optJSONObject(i).optString("description"));
                }
                if (rows.isEmpty()) {
                    TextView empty = (TextView) findViewById(R.id.cc_list_empty);
                    empty.setText((String) cometChat.getCCSetting(new CCSettingMapper(SettingType.LANGUAGE, SettingSubType.LANG_NO_BOTS)));
                    empty.setVisibility(View.VISIBLE);
                }
                ((ListView) findViewById(R.id.cc_list)).setAdapter(new ArrayAdapter<>(CCBotsActivity.this, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void failCallback(JSONObject response) {
                Logger.error(TAG, "getBots(): failCallback: " + response);
            }
        });
    }
}
