/*
 * Opens the image preview for a tapped image, sending the url and the cursor row captured at bind
 * time, and logs that row. The activity starts for a result with request code 1111 from the
 * adapter's static context, cast to Activity.
 */
package adapters;

import activities.CCImagePreviewActivity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.solberix.utils.Logger;

	class ImagePreviewFallbackClickListener implements View.OnClickListener {
		final OneOnOneMessageAdapter adapter;
		final Cursor cursor;
		final int position;
		final String imageUrl;

		ImagePreviewFallbackClickListener(OneOnOneMessageAdapter adapter, Cursor cursor, String imageUrl) {
			this.adapter = adapter;
			this.cursor = cursor;
			// The row being bound: the shared cursor moves on to other rows before a tap.
			this.position = cursor.getPosition();
			this.imageUrl = imageUrl;
		}

		@Override
		public void onClick(View v) {
			try {
				Intent img = new Intent(OneOnOneMessageAdapter.context, CCImagePreviewActivity.class);
				Logger.error(OneOnOneMessageAdapter.TAG, "Adapter : clicked_position : " + position);
				// The position saved in the constructor is sent rather than the cursor's current
				// row.
				img.putExtra("clicked_position", position);
				img.putExtra("INTENT_IMAGE_MESSAGE", imageUrl);
				((Activity) OneOnOneMessageAdapter.context).startActivityForResult(img, 1111);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
