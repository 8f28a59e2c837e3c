/*
 * On a tap, opens the profile bottom sheet for one chatroom member by passing the member's id to
 * the users list adapter.
 */
package adapters;

import android.view.View;

import pojo.ChatroomMembers;

class MemberClickListener implements View.OnClickListener {
    final ChatroomUsersListAdapter adapter;
    final ChatroomMembers member;

    MemberClickListener(ChatroomUsersListAdapter adapter, ChatroomMembers member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        adapter.openProfileBottomSheet(member.getId());
    }
}
