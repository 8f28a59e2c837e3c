/*
 * Holds one chatroom row's views, each looked up once by id when the holder is built, so binding
 * code can set the name, unread and online counts, avatar and protected icon without searching
 * again.
 */
package adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cometchat.solberix.com.readyui.R;

class ChatroomHolder extends RecyclerView.ViewHolder {

	public RelativeLayout container;
	public TextView chatroomName, unreadCount, onlineCount, onlineMessage;
	public ImageView avatar, protectedIcon;

	public ChatroomHolder(View view) {
		super(view);
		chatroomName = (TextView) view.findViewById(R.id.textviewChatroomName);
		unreadCount = (TextView) view.findViewById(R.id.textviewChatroomUnreadCount);
		onlineCount = (TextView) view.findViewById(R.id.textViewChatroomUsersOnline);
		avatar = (ImageView) view.findViewById(R.id.imageviewchatroomAvatar);
		onlineMessage = (TextView) view.findViewById(R.id.textviewUsersOnlineMessage);
		protectedIcon = (ImageView) view.findViewById(R.id.imageViewGroupProtected);
		// The row's root view is cast directly, so the inflated layout's root must be a
		// RelativeLayout or construction throws ClassCastException.
		container = (RelativeLayout) view;
	}
}
