/*
 * Tap handler that the group adapter puts on the user's own images once they are no longer
 * pending. It keeps the image URL and the cursor position from bind time, and starts
 * CCImagePreviewActivity for a result from the adapter's activity.
 */
package adapters;

import activities.CCImagePreviewActivity;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

/**
 * Opens the tapped image in the preview screen, along with the cursor's position.
 */
class GroupImagePreviewClickListener implements View.OnClickListener {

	final String imageUrl;
	final Cursor cursor;
	final int position;
	final GroupMessageAdapter adapter;

	GroupImagePreviewClickListener(GroupMessageAdapter adapter, String imageUrl, Cursor cursor) {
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
			// The cursor row index is sent, not the adapter position; the two differ by the date
			// rows placed before each day.
			intent.putExtra("clicked_position", this.position);
			// 1113 is the request code under which the preview's result returns to the activity.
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
