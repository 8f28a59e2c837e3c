/*
 * Clickable text span for joining a group voice or video conference. A tap stores the room name
 * under "CALL_ID". When the device is online and on Jelly Bean or later, it opens the video chat
 * screen if the storage, microphone and camera permissions are all held, and otherwise requests
 * them; other cases show a toast.
 */
package adapters;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.solberix.helpers.PreferenceHelper;
import com.solberix.utils.CommonUtils;
import com.solberix.utils.Logger;

import videochat.CCVideoChatActivity;

class GroupCallJoinSpan extends ClickableSpan {
	final String roomName;
	final boolean isVideo;
	final GroupMessageAdapter adapter;

	GroupCallJoinSpan(GroupMessageAdapter adapter, String roomName, boolean isVideo) {
		this.adapter = adapter;
		this.roomName = roomName;
		this.isVideo = isVideo;
	}

	@Override
	public void onClick(View view) {
		Logger.error(GroupMessageAdapter.TAG, "Clicking join");
		PreferenceHelper.save("CALL_ID", this.roomName);
		if (CommonUtils.isConnected()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA"};
				if (GroupMessageAdapter.hasPermissions(this.adapter.activity, permissions)) {
					Intent intent = new Intent(this.adapter.activity, CCVideoChatActivity.class);
					intent.putExtra("ROOM_NAME", this.roomName);
					intent.putExtra("GRP_CONFERENCE", true);
					// Unlike the broadcast span, the group id is put in with the adapter field's
					// own type rather than converted with String.valueOf.
					intent.putExtra("GRP_ID", this.adapter.groupId);
					intent.putExtra("VIDEO", this.isVideo);

					this.adapter.activity.startActivity(intent);
				} else if (this.isVideo) {
					ActivityCompat.requestPermissions(this.adapter.activity, permissions, 19);
				} else {
					ActivityCompat.requestPermissions(this.adapter.activity, permissions, 18);
				}
			} else {
				Toast.makeText(this.adapter.activity, "Sorry, your device does not support this feature.", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this.adapter.activity, "Unable to connect. Please check your internet connection.", Toast.LENGTH_LONG).show();
		}

	}
}
