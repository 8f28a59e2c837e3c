/*
 * On a tap, opens the profile bottom sheet for a chatroom member by handing the member's id to the
 * users list adapter.
 */
package adapters;

import android.view.View;

import pojo.ChatroomMembers;

class MemberProfileClickListener implements View.OnClickListener {
    final ChatroomUsersListAdapter adapter;
    final ChatroomMembers member;

    MemberProfileClickListener(ChatroomUsersListAdapter adapter, ChatroomMembers member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        adapter.openProfileBottomSheet(member.getId());
    }
}
