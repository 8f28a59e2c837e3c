/*
 * Opens the image preview for a tapped image message, sending the same url under both the message
 * and source extras, together with the cursor row captured at bind time. The activity starts for a
 * result with request code 1111 from the adapter's static context, cast to Activity. Any exception
 * is printed and the tap is ignored.
 */
package adapters;

import activities.CCImagePreviewActivity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

	class ImageSourceClickListener implements View.OnClickListener {

		final OneOnOneMessageAdapter adapter;
		final String imageUrl;
		final Cursor cursor;
		final int position;

		ImageSourceClickListener(OneOnOneMessageAdapter adapter, String imageUrl, Cursor cursor) {
			this.adapter = adapter;
			this.imageUrl = imageUrl;
			this.cursor = cursor;
			// The row being bound: the shared cursor moves on to other rows before a tap.
			this.position = cursor.getPosition();
		}

		@Override
		public void onClick(View v) {
			try {
				Intent img = new Intent(OneOnOneMessageAdapter.context, CCImagePreviewActivity.class);
				img.putExtra("INTENT_IMAGE_MESSAGE", imageUrl);
				img.putExtra("INTENT_IMAGE_SRC", imageUrl);
				img.putExtra("clicked_position", position);
				((Activity) OneOnOneMessageAdapter.context).startActivityForResult(img, 1111);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
