package activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solberix.helpers.PreferenceHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adapters.ChatroomUsersListAdapter;
import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;
import pojo.ChatroomMembers;

/**
 * The members of a group (extra INTENT_CHATROOM_ID).
 */
public class CCShowChatroomUsersActivity extends AppCompatActivity {

    final String tag = "CCShowChatroomUsersActivity";
    private final List<ChatroomMembers> members = new ArrayList<ChatroomMembers>();
    private ChatroomUsersListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setTitle(R.string.cc_group_members);
        String groupId = getIntent().getStringExtra("INTENT_CHATROOM_ID");
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatroomUsersListAdapter(this, members, groupId);
        list.setAdapter(adapter);
        setContentView(list);
        CometChat.getInstance(this).getGroupMembers(groupId, new ChatroomMembersCallback(this));
    }

    /** users: {"<id>": user JSON, ...} */
    void processChatroomUsers(JSONObject users) {
        members.clear();
        Iterator<String> ids = users.keys();
        while (ids.hasNext()) {
            String id = ids.next();
            JSONObject user = users.optJSONObject(id);
            members.add(new ChatroomMembers(id, user.optString("name"), user.optString("avatar"), user.optString("status")));
        }
        adapter.notifyDataSetChanged();
    }
}
