/*
 * Click listener that hands a video message's URL to any installed app that can view "video/mp4",
 * through an implicit VIEW intent.
 */
package adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class VideoPlayClickListener implements View.OnClickListener {
	final String videoUrl;
	final GroupMessageAdapter adapter;

	VideoPlayClickListener(GroupMessageAdapter adapter, String videoUrl) {
		this.adapter = adapter;
		this.videoUrl = videoUrl;
	}

	@Override
	public void onClick(View view) {
		try {
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.videoUrl));
			intent.setDataAndType(Uri.parse(this.videoUrl), "video/mp4");
			// If no app matches, startActivity throws ActivityNotFoundException, which the catch
			// below only logs.
			this.adapter.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
