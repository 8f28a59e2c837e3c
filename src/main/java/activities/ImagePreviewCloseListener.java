/*
 * Click handler that closes the image preview by finishing the activity it holds.
 */
package activities;

import android.view.View;

class ImagePreviewCloseListener implements View.OnClickListener {

    final CCImagePreviewActivity activity;

    /*package*/ ImagePreviewCloseListener(final CCImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
