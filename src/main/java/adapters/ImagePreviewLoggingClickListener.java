package adapters;

import activities.CCImagePreviewActivity;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

/**
 * Opens the tapped image in the preview screen; it does the same as GroupImagePreviewClickListener.
 */
class ImagePreviewLoggingClickListener implements View.OnClickListener {
	final String imageUrl;
	final Cursor cursor;
	final int position;
	final GroupMessageAdapter adapter;

	ImagePreviewLoggingClickListener(GroupMessageAdapter adapter, String imageUrl, Cursor cursor) {
		this.adapter = adapter;
		this.imageUrl = imageUrl;
		this.cursor = cursor;
		// The row being bound: the shared cursor moves on to other rows before a tap.
		this.position = cursor.getPosition();
	}

	@Override
	public void onClick(View view) {
		try {
			Intent intent = new Intent(this.adapter.activity, CCImagePreviewActivity.class);
			intent.putExtra("INTENT_IMAGE_MESSAGE", this.imageUrl);
			intent.putExtra("clicked_position", this.position);
			// Request code 1113 identifies the preview's result in the activity.
			this.adapter.activity.startActivityForResult(intent, 1113);
		}

		catch (Exception e) {
			try {
				e.printStackTrace();
			}

			catch (Exception e1) {
				e1.printStackTrace();
			}
		}

	}
}
