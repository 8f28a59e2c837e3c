package activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.SearchView;

import com.solberix.helpers.PreferenceHelper;

import adapters.InviteUsersAdapter;
import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;

/**
 * Invites picked contacts to the AV broadcast in room ROOM_NAME (opened by the broadcaster).
 */
public class CCInviteAVBroadcastUsers extends AppCompatActivity {

    InviteUsersAdapter inviteUsersAdapter;
    SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setTitle(R.string.cc_group_invite);
        final String roomName = getIntent().getStringExtra("ROOM_NAME");
        inviteUsersAdapter = InviteUsersAdapter.showIn(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CometChat.getInstance(CCInviteAVBroadcastUsers.this).inviteUsersToBroadcast(roomName,
                        inviteUsersAdapter.getInviteList(), new InviteAVBroadcastCallback(CCInviteAVBroadcastUsers.this));
            }
        });
        searchView = (SearchView) findViewById(R.id.invite_search);
        searchView.setOnQueryTextFocusChangeListener(new InviteAVSearchFocusListener(this));
    }

    void refreshList() {
        inviteUsersAdapter.filter(searchView.getQuery().toString());
    }
}
