/*
 * Clickable text span that lets a group member join a group broadcast as a viewer. A tap stores
 * the room name, then checks connectivity and OS level and either opens the video chat screen with
 * broadcast extras or asks for storage, microphone and camera permissions; other cases show a
 * toast.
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

import videochat.CCVideoChatActivity;

class GroupCallBroadcastSpan extends ClickableSpan {
	final String roomName;
	final GroupMessageAdapter adapter;

	GroupCallBroadcastSpan(GroupMessageAdapter adapter, String roomName) {
		this.adapter = adapter;
		this.roomName = roomName;
	}

	@Override
	public void onClick(View view) {
		// Saved before any check, so the room name is stored even when the device is offline and
		// no call starts.
		PreferenceHelper.save("CALL_ID", this.roomName);
		if (CommonUtils.isConnected()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA"};
				if (GroupMessageAdapter.hasPermissions(this.adapter.activity, permissions)) {
					ActivityCompat.requestPermissions(this.adapter.activity, permissions, 20);
					Intent intent = new Intent(this.adapter.activity, CCVideoChatActivity.class);
					intent.putExtra("ROOM_NAME", this.roomName);
					intent.putExtra("avbroadcast", true);
					intent.putExtra("iam_broadcaster", false);
					intent.putExtra("GRP_CONFERENCE", true);
					// The group id goes out as a String extra, so the receiving screen has to read
					// it as a string.
					intent.putExtra("GRP_ID", String.valueOf(this.adapter.groupId));
					this.adapter.activity.startActivity(intent);
				} else {
					// Request code 20 comes back in the activity's permission result callback;
					// this path does not open the call screen itself.
					ActivityCompat.requestPermissions(this.adapter.activity, permissions, 20);
				}
			} else {
				Toast.makeText(this.adapter.activity, "Sorry, your device does not support this feature.", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this.adapter.activity, "Unable to connect. Please check your internet connection.", Toast.LENGTH_LONG).show();
		}

	}
}
