/*
 * Adapter over a group's member list, which is owned by the caller. Each row shows the member's
 * name, status and avatar (loaded through Glide). Taps on the row and on the avatar go to
 * MemberClickListener and MemberProfileClickListener, and the menu button opens a PopupMenu for
 * kick or ban. kickUser and banUser call the server for this adapter's groupId. On success,
 * RemoveMemberCallback removes the member from the same list the adapter shows and redraws the
 * rows. openProfileBottomSheet finds a member by id and shows the name and status in a bottom
 * sheet.
 */
package adapters;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solberix.custom.RoundedImageView;
import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

import java.util.List;

import cometchat.solberix.com.cometchatcore.coresdk.CometChat;
import cometchat.solberix.com.readyui.R;
import pojo.ChatroomMembers;

/**
 * Members of a group; the row opens the member's profile sheet, its button the kick / ban menu.
 */
public class ChatroomUsersListAdapter extends RecyclerView.Adapter<ChatroomUsersListAdapter.MyViewHolder> {

    final Context context;
    private final List<ChatroomMembers> members;
    private final String groupId;

    public ChatroomUsersListAdapter(Context context, List<ChatroomMembers> members, String groupId) {
        this.context = context;
        // The list is assigned directly, not copied, so removals in RemoveMemberCallback change
        // the caller's list too.
        this.members = members;
        this.groupId = groupId;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView name, status;
        final RoundedImageView avatar;
        /**
         * The menu button also serves as the PopupMenu's anchor.
         */
        final View anchorView;

        MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.member_name);
            status = (TextView) view.findViewById(R.id.member_status);
            avatar = (RoundedImageView) view.findViewById(R.id.member_avatar);
            anchorView = view.findViewById(R.id.member_menu);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.cc_member_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ChatroomMembers member = members.get(position);
        holder.name.setText(member.getName());
        holder.status.setText(member.getStatus());
        // The placeholder shows while the avatar image loads.
        Glide.with(context).load(member.getAvatar()).placeholder(R.drawable.cc_avatar).into(holder.avatar);
        // The listeners are made fresh on every bind, so a recycled row always acts on the member
        // it currently shows.
        holder.itemView.setOnClickListener(new MemberClickListener(this, member));
        holder.avatar.setOnClickListener(new MemberProfileClickListener(this, member));
        holder.anchorView.setOnClickListener(new MemberMenuClickListener(this, holder, member));
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    void openProfileBottomSheet(String id) {
        // The whole list is scanned, and each member whose id matches opens a sheet.
        for (ChatroomMembers member : members) {
            if (member.getId().equals(id)) {
                TextView text = new TextView(context);
                // The padding is in raw pixels, not dp.
                text.setPadding(48, 48, 48, 48);
                text.setText(member.getName() + "\n" + member.getStatus());
                BottomSheetDialog sheet = new BottomSheetDialog(context);
                sheet.setContentView(text);
                sheet.show();
            }
        }
    }

    void showMemberMenu(View anchor, ChatroomMembers member) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.inflate(R.menu.cc_member_menu);
        // The member is captured now, so the chosen item acts on the row that opened the menu.
        menu.setOnMenuItemClickListener(new MemberMenuItemClickListener(this, member));
        menu.show();
    }

    void kickUser(ChatroomMembers member) {
        // Kick and ban share one callback type, so both end the same way on success.
        CometChat.getInstance(context).kickGroupUser(member.getId(), groupId, new RemoveMemberCallback(member));
    }

    void banUser(ChatroomMembers member) {
        CometChat.getInstance(context).banGroupUser(member.getId(), groupId, new RemoveMemberCallback(member));
    }

    /** A kicked or banned member leaves the list. */
    private class RemoveMemberCallback implements Callbacks {
        final ChatroomMembers member;

        RemoveMemberCallback(ChatroomMembers member) {
            this.member = member;
        }

        @Override
        public void successCallback(JSONObject response) {
            // remove(Object) matches with ChatroomMembers.equals, and notifyDataSetChanged then
            // redraws every row.
            members.remove(member);
            notifyDataSetChanged();
        }

        @Override
        public void failCallback(JSONObject response) {
            // On failure the member stays in the list.
            Logger.error("ChatroomUsersListAdapter", "kick/ban failed: " + response);
        }
    }
}
