/*
 * Click listener that opens the image preview screen for a tapped image message, passing the image
 * URL and the cursor row that was captured when the listener was made.
 */
package adapters;

import activities.CCImagePreviewActivity;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

class ImagePreviewSimpleClickListener implements View.OnClickListener {
	final String imageUrl;
	final Cursor cursor;
	final int position;
	final GroupMessageAdapter adapter;

	ImagePreviewSimpleClickListener(GroupMessageAdapter adapter, String imageUrl, Cursor cursor) {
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
			// Started for a result with request code 1113, so the result returns to the activity's
			// onActivityResult; a failure to start is only logged.
			this.adapter.activity.startActivityForResult(intent, 1113);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
