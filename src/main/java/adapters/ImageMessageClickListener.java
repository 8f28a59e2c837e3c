package adapters;

import activities.CCImagePreviewActivity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

	/**
	 * Opens the image preview with the image url and the cursor row index of the bound row.
	 */
	class ImageMessageClickListener implements View.OnClickListener {
		final OneOnOneMessageAdapter adapter;
		final String imageUrl;
		final Cursor cursor;
		final int position;

		ImageMessageClickListener(OneOnOneMessageAdapter adapter, String imageUrl, Cursor cursor) {
			this.adapter = adapter;
			this.imageUrl = imageUrl;
			this.cursor = cursor;
			// The row being bound: the shared cursor moves on to other rows before a tap.
			this.position = cursor.getPosition();
		}

		@Override
		public void onClick(View v) {

			// Failures, including a context that is not an Activity, are printed and ignored; 1111
			// is the request code passed to startActivityForResult.
			try {
				Intent img = new Intent(OneOnOneMessageAdapter.context, CCImagePreviewActivity.class);
				img.putExtra("INTENT_IMAGE_MESSAGE", imageUrl);
				img.putExtra("clicked_position", position);
				((Activity) OneOnOneMessageAdapter.context).startActivityForResult(img, 1111);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
