/*
 * On a tap, opens a video message's url in an app that handles video/mp4. setDataAndType replaces
 * the data given to the constructor so the MIME type is included. If no app can open it, the
 * exception is printed.
 */
package adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

	class VideoOpenClickListener implements View.OnClickListener {
		final OneOnOneMessageAdapter adapter;
		final String videoUrl;

		VideoOpenClickListener(OneOnOneMessageAdapter adapter, String videoUrl) {
			this.adapter = adapter;
			this.videoUrl = videoUrl;
		}

		@Override
		public void onClick(View v) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
				intent.setDataAndType(Uri.parse(videoUrl), "video/mp4");
				OneOnOneMessageAdapter.context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
