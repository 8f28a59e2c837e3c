/*
 * Holds the views of one user list row; each is looked up once in the constructor so every bind
 * can reuse it.
 */
package adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solberix.custom.RoundedImageView;

import cometchat.solberix.com.readyui.R;

class UserListViewHolder extends RecyclerView.ViewHolder
{
    public TextView nameText, statusText;
    public TextView unreadCount;
    public RoundedImageView userAvatar;
    /**
     * This field hides RecyclerView.ViewHolder's own itemView; both hold the same view, since
     * super(view) stores it as well.
     */
    public View itemView;
    /**
     * extraIcon is not looked up in the constructor, so it starts as null.
     */
    public ImageView statusIcon,extraIcon;

    public UserListViewHolder(View view) {
        super(view);
        userAvatar = (RoundedImageView) view.findViewById(R.id.imageViewUserAvatar);
        nameText = (TextView) view.findViewById(R.id.textviewUserName);
        statusText = (TextView) view.findViewById(R.id.textviewUserStatus);
        statusIcon = (ImageView) view.findViewById(R.id.imageViewStatusIcon);
        unreadCount = (TextView) view.findViewById(R.id.textviewSingleChatUnreadCount);
        itemView = view;
    }
}
