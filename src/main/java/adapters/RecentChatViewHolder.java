/*
 * Holds the views of one recent-chats row, covering both user and chatroom entries. Each view is
 * found once in the constructor, so binding reuses the references instead of searching the layout
 * again. The last message uses EmojiTextView so emoji text can be shown.
 */
package adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solberix.custom.EmojiTextView;
import com.solberix.custom.RoundedImageView;

import cometchat.solberix.com.readyui.R;

class RecentChatViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText, statusText;
    public TextView unreadCount;
    public EmojiTextView lastMessage;
    public RoundedImageView userAvatar;
    /**
     * This field hides RecyclerView.ViewHolder's own itemView; both point to the same inflated
     * view, because super(view) stores it too.
     */
    public View itemView;
    public ImageView statusIcon, chatroomAvatar;

    public RecentChatViewHolder(View view) {
        super(view);
        userAvatar = (RoundedImageView) view.findViewById(R.id.imageViewUserAvatar);
        chatroomAvatar = (ImageView) view.findViewById(R.id.imageviewchatroomAvatar);
        nameText = (TextView) view.findViewById(R.id.textviewUserName);
        statusText = (TextView) view.findViewById(R.id.textviewUserStatus);
        statusIcon = (ImageView) view.findViewById(R.id.imageViewStatusIcon);
        unreadCount = (TextView) view.findViewById(R.id.textviewSingleChatUnreadCount);
        lastMessage = (EmojiTextView) view.findViewById(R.id.textviewLastMessage);
        itemView = view;
    }
}
