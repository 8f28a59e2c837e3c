/*
 * On a tap, shows the action menu for one chatroom member. The menu is anchored to the holder's
 * anchorView rather than to the tapped view, so anchorView must be set before any tap.
 */
package adapters;

import android.view.View;

import pojo.ChatroomMembers;

class MemberMenuClickListener implements View.OnClickListener {
    final ChatroomUsersListAdapter adapter;
    final ChatroomMembers member;
    final ChatroomUsersListAdapter.MyViewHolder holder;

    MemberMenuClickListener(ChatroomUsersListAdapter adapter, ChatroomUsersListAdapter.MyViewHolder holder, ChatroomMembers member) {
        this.adapter = adapter;
        this.holder = holder;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        adapter.showMemberMenu(holder.anchorView, member);
    }
}
