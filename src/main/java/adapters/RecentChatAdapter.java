/*
 * Builds one list of recent contacts and recent groups when constructed, sorts it newest first by
 * each item's lastUpdated, and binds each row from it. Rows reuse UserListAdapter's static helpers
 * for status icons, avatars, unread badges and opening a chat, and ChatroomListAdapter.openGroup
 * for groups. The last-message line is read fresh from the message store on every bind through
 * lastMessage. The list is a snapshot: later changes are not added or re-sorted until a new
 * adapter is made.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solberix.utils.SessionData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cometchat.solberix.com.readyui.R;
import models.Contact;
import models.GroupMessage;
import models.Groups;
import models.OneOnOneMessage;

/**
 * The recent tab: contacts and groups with messages, newest first, each with its last message.
 */
public class RecentChatAdapter extends RecyclerView.Adapter<RecentChatViewHolder> {

    private final Context context;
    /**
     * Holds only Contact and Groups objects; lastUpdated and onBindViewHolder treat anything that
     * is not a Contact as Groups.
     */
    private final List<Object> chats = new ArrayList<>();

    public RecentChatAdapter(Context context) {
        this.context = context;
        chats.addAll(Contact.getRecentContacts());
        chats.addAll(Groups.getRecentGroups());
        Collections.sort(chats, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                // The arguments are swapped to sort in descending order: with a at 100 and b at
                // 200, Long.compare(200, 100) is positive, so b sorts first.
                return Long.compare(lastUpdated(b), lastUpdated(a));
            }
        });
    }

    static long lastUpdated(Object chat) {
        return chat instanceof Contact ? ((Contact) chat).lastUpdated : ((Groups) chat).lastUpdated;
    }

    @Override
    public RecentChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentChatViewHolder(LayoutInflater.from(context).inflate(R.layout.cc_recent_chat_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecentChatViewHolder holder, int position) {
        Object chat = chats.get(position);
        View.OnClickListener click;
        if (chat instanceof Contact) {
            final Contact contact = (Contact) chat;
            holder.nameText.setText(contact.name);
            holder.statusText.setText(contact.statusMessage);
            holder.statusIcon.setImageResource(UserListAdapter.statusIcon(contact.status));
            UserListAdapter.showAvatar(context, contact.avatarURL, holder.userAvatar, R.drawable.cc_avatar);
            UserListAdapter.showUnread(holder.unreadCount, contact.unreadCount);
            // Reads the conversation between the signed-in user and this contact; lastMessage
            // closes the cursor.
            holder.lastMessage.setText(lastMessage(OneOnOneMessage.getMessagesCursor(SessionData.getInstance().getId(), contact.id)));
            click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserListAdapter.openChat(context, contact.id);
                }
            };
        } else {
            final Groups group = (Groups) chat;
            holder.nameText.setText(group.name);
            // Cleared because a recycled holder may still show a contact's status message.
            holder.statusText.setText("");
            UserListAdapter.showUnread(holder.unreadCount, group.unreadCount);
            holder.lastMessage.setText(lastMessage(GroupMessage.getMessagesCursor(group.groupId)));
            click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatroomListAdapter.openGroup(context, group);
                }
            };
        }
        // Visibility is set on every bind in both directions, so a recycled holder switches
        // cleanly between a contact row and a group row.
        boolean isGroup = !(chat instanceof Contact);
        holder.userAvatar.setVisibility(isGroup ? View.GONE : View.VISIBLE);
        holder.statusIcon.setVisibility(isGroup ? View.GONE : View.VISIBLE);
        holder.chatroomAvatar.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(click);
    }

    /** The text of the newest message, or its type for media. */
    public static String lastMessage(Cursor cursor) {
        String text = "";
        // The newest message is taken as the cursor's last row. An empty cursor leaves the text
        // empty, and a row of type "image" yields "image".
        if (cursor.moveToLast()) {
            String type = cursor.getString(cursor.getColumnIndex("type"));
            text = "text".equals(type) ? cursor.getString(cursor.getColumnIndex("message")) : type;
        }
        // The cursor is closed here, so callers must not use it afterwards.
        cursor.close();
        return text;
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }
}
