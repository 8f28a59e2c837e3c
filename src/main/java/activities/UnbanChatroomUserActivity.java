/*
 * Lists the banned users of a group and unbans the ones the user checks. onCreate attaches an
 * empty adapter, wires the close and unban buttons, and then asks the server for the banned list
 * with this activity as the callback. successCallback appends each returned user to the adapter.
 * The unban button sends the adapter's checked ids and closes the screen once the server confirms.
 */
package activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.solberix.helpers.PreferenceHelper;
import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import adapters.UnbanChatroomUserAdapter;
import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;
import pojo.UnbanUsers;

/**
 * The banned members of a group (extra INTENT_CHATROOM_ID) in a panel; the checked ones are unbanned.
 * As a Callbacks it takes the banned list.
 */
public class UnbanChatroomUserActivity extends AppCompatActivity implements Callbacks {

    static final String TAG = "UnbanChatroomUserActivity";
    private UnbanChatroomUserAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setContentView(R.layout.cc_activity_unban_users);
        getSupportActionBar().hide();
        final String groupId = getIntent().getStringExtra("INTENT_CHATROOM_ID");
        adapter = new UnbanChatroomUserAdapter(this, new ArrayList<UnbanUsers>());
        ListView list = (ListView) findViewById(R.id.unban_list);
        list.setAdapter(adapter);
        // The empty view shows until the banned list arrives, and it stays if the group has no
        // banned users.
        list.setEmptyView(findViewById(R.id.unban_empty));
        // A tap outside the panel and the close button both close the screen. The panel has its
        // own listener, so taps on it are consumed rather than reaching unban_outside.
        findViewById(R.id.unban_outside).setOnClickListener(new UnbanCloseClickListener(this));
        findViewById(R.id.unban_close).setOnClickListener(new UnbanCloseClickListener(this));
        findViewById(R.id.unban_panel).setOnClickListener(new UnbanEmptyClickListener(this));
        findViewById(R.id.unban_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // groupId is final so this listener can capture it. The checked ids are read at
                // click time, not when the listener is made.
                CometChat.getInstance(UnbanChatroomUserActivity.this).unbanGroupUsers(groupId, adapter.getCheckedIds(),
                        new Callbacks() {
                            @Override
                            public void successCallback(JSONObject response) {
                                // The screen closes only on success. On failure the reply is
                                // logged and the selection stays.
                                finish();
                            }

                            @Override
                            public void failCallback(JSONObject response) {
                                Logger.error(TAG, "unban failed: " + response);
                            }
                        });
            }
        });
        // Requested after the adapter is attached, so the rows that successCallback adds show in
        // the list.
        CometChat.getInstance(this).getBannedGroupUsers(groupId, this);
    }

    @Override
    public void successCallback(JSONObject response) {
        JSONArray banned = response.optJSONArray("users");
        // Each user is built from its id, name and avatar fields. optString does not throw when
        // one of those fields is missing.
        for (int i = 0; i < banned.length(); i++) {
            JSONObject user = banned.optJSONObject(i);
            adapter.add(new UnbanUsers(user.optString("id"), user.optString("name"), user.optString("avatar")));
        }
    }

    @Override
    public void failCallback(JSONObject response) {
        Logger.error(TAG, "banned users: " + response);
    }
}
