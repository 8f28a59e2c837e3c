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
 * Invites picked contacts to a group (extra INTENT_CHATROOM_ID).
 */
public class CCInviteUserActivity extends AppCompatActivity {

    final String tag = "CCInviteUserActivity";
    InviteUsersAdapter inviteAdapter;
    SearchView searchView;
    boolean searchActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceHelper.initialize(this);
        setTitle(R.string.cc_group_invite);
        final String groupId = getIntent().getStringExtra("INTENT_CHATROOM_ID");
        inviteAdapter = InviteUsersAdapter.showIn(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CometChat.getInstance(CCInviteUserActivity.this).inviteUsersToGroup(groupId, inviteAdapter.getInviteList(),
                        new InviteUserCallback(CCInviteUserActivity.this));
            }
        });
        searchView = (SearchView) findViewById(R.id.invite_search);
        searchView.setOnQueryTextFocusChangeListener(new InviteUserSearchFocusListener(this));
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchActive = true;
            }
        });
    }

    /** Back first closes an open search. */
    @Override
    public void onBackPressed() {
        if (searchActive) {
            searchView.setQuery("", false);
            searchView.setIconified(true);
            searchActive = false;
        } else {
            super.onBackPressed();
        }
    }
}
