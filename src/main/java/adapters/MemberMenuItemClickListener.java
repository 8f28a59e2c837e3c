/*
 * Acts on the member popup menu's choice: it kicks or bans the member through the users list
 * adapter, then shows a short toast with the member's name. Items other than kick and ban do
 * nothing.
 */
package adapters;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Toast;

import cometchat.solberix.com.readyui.R;

import pojo.ChatroomMembers;

class MemberMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final ChatroomUsersListAdapter adapter;
    final ChatroomMembers member;

    MemberMenuItemClickListener(ChatroomUsersListAdapter adapter, ChatroomMembers member) {
        this.adapter = adapter;
        this.member = member;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.kick) {
            adapter.kickUser(member);
            Toast.makeText(adapter.context, "Kicked " + member.getName(), Toast.LENGTH_SHORT).show();
        }

        if (item.getItemId() == R.id.ban) {
            adapter.banUser(member);
            Toast.makeText(adapter.context, "Banned " + member.getName(), Toast.LENGTH_SHORT).show();
        }
        // Returns false, so the click counts as not consumed even after a kick or a ban.
        return false;
    }
}
