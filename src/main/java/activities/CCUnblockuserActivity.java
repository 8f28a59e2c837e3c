package activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.solberix.helpers.PreferenceHelper;
import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import adapters.UnblockUserAdapter;
import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;

/**
 * Blocked users; the checked ones are unblocked from the menu.
 */
public class CCUnblockuserActivity extends AppCompatActivity {

    static final String TAG = "CCUnblockuserActivity";

    UnblockUserAdapter unblockUserAdapter;
    boolean showUnblockOption;
    CometChat cometChat;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_activity_list);
        setTitle(R.string.cc_blocked_users);
        cometChat = CometChat.getInstance(this);
        listView = (ListView) findViewById(R.id.cc_list);
        listView.setOnItemClickListener(new UnblockUserItemClickListener(this));
        loadBlockedUsers();
    }

    void loadBlockedUsers() {
        cometChat.getBlockedUsers(new Callbacks() {
            @Override
            public void successCallback(JSONObject response) {
                unblockUserAdapter = new UnblockUserAdapter(CCUnblockuserActivity.this, response.optJSONArray("users"));
                listView.setAdapter(unblockUserAdapter);
            }

            @Override
            public void failCallback(JSONObject response) {
                Logger.error(TAG, "getBlockedUsers(): failCallback: " + response);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.cc_action_unblock, Menu.NONE, R.string.cc_unblock)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setVisible(showUnblockOption);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.cc_action_unblock) {
            return super.onOptionsItemSelected(item);
        }
        cometChat.unblockUsers(new JSONArray(unblockUserAdapter.getCheckedUsersList()), new Callbacks() {
            @Override
            public void successCallback(JSONObject response) {
                showUnblockOption = false;
                invalidateOptionsMenu();
                loadBlockedUsers();
            }

            @Override
            public void failCallback(JSONObject response) {
                Logger.error(TAG, "unblockUsers(): failCallback: " + response);
            }
        });
        return true;
    }
}
