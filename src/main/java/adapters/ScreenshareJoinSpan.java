/*
 * Clickable text span that opens the video chat screen in screenshare mode for the given room,
 * passing the contact id as a decimal string.
 */
package adapters;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import videochat.CCVideoChatActivity;

class ScreenshareJoinSpan extends ClickableSpan {
	final GroupMessageAdapter adapter;
	final String roomName;
	final long contactId;

	ScreenshareJoinSpan(GroupMessageAdapter adapter, String roomName, long contactId) {
		this.adapter = adapter;
		this.roomName = roomName;
		this.contactId = contactId;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.adapter.activity, CCVideoChatActivity.class);
		intent.putExtra("screenshare_mode", true);
		intent.putExtra("ROOM_NAME", this.roomName);
		intent.putExtra("CONTACT_ID", String.valueOf(this.contactId));
		intent.putExtra("avbroadcast", true);
		// Uses the same flags as the group broadcast span: broadcast on, and this user not the
		// broadcaster.
		intent.putExtra("iam_broadcaster", false);
		this.adapter.activity.startActivity(intent);
	}
}
