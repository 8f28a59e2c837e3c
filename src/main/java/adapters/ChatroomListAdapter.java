/*
 * Adapter for the groups tab. It loads every group once at construction and binds each row's name,
 * online count, a lock icon for type 1 and the unread badge. A tap goes to openGroup, which builds
 * the intent with groupIntent, lets UserListAdapter add any shared audio to it, and starts the
 * group chat. groupIntent is public so other screens can build the same intent.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solberix.utils.SessionData;

import java.util.List;

import activities.CCGroupChatActivity;
import cometchat.solberix.com.readyui.R;
import models.Groups;

/**
 * The groups tab: every group; a tap opens the group chat.
 */
public class ChatroomListAdapter extends RecyclerView.Adapter<ChatroomHolder> {

    private final Context context;
    private final List<Groups> groups;

    public ChatroomListAdapter(Context context) {
        this.context = context;
        // Loaded only once. Newer data shows when a new adapter is built, as
        // ChatListFragment.refresh does.
        this.groups = Groups.getAllGroups();
    }

    @Override
    public ChatroomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatroomHolder(LayoutInflater.from(context).inflate(R.layout.cc_chatroom_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatroomHolder holder, int position) {
        final Groups group = groups.get(position);
        holder.chatroomName.setText(group.name);
        holder.onlineCount.setText(String.valueOf(group.onlineCount));
        // Only type 1 shows the protected icon. Other types hide it with GONE, so it takes no
        // space.
        holder.protectedIcon.setVisibility(group.type == 1 ? View.VISIBLE : View.GONE);
        UserListAdapter.showUnread(holder.unreadCount, group.unreadCount);
        // group is final, so the listener opens the group bound in this call even after the holder
        // is reused.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGroup(context, group);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static void openGroup(Context context, Groups group) {
        Intent intent = groupIntent(context, group);
        UserListAdapter.handOnSharedAudio(context, intent);
        context.startActivity(intent);
    }

    /** Opens the group chat. */
    public static Intent groupIntent(Context context, Groups group) {
        return new Intent(context, CCGroupChatActivity.class)
                .putExtra("INTENT_CHATROOM_ID", group.groupId)
                .putExtra("INTENT_CHATROOM_NAME", group.name)
                .putExtra("INTENT_CHATROOM_ISOWNER", group.createdBy == SessionData.getInstance().getId());
    }
}
