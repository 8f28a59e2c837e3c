/*
 * Collapses the broadcast invite screen's search view back to its icon when it loses focus with an
 * empty query.
 */
package activities;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

class InviteAVSearchFocusListener implements View.OnFocusChangeListener {

    final CCInviteAVBroadcastUsers activity;

    /*package*/ InviteAVSearchFocusListener(final CCInviteAVBroadcastUsers activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A search view that loses focus with text still in it stays expanded, so the typed query
        // is kept.
        if (!hasFocus) {
            if (TextUtils.isEmpty(activity.searchView.getQuery())) {
                activity.searchView.setIconified(true);
            }
        } else {
            if (!activity.searchView.isIconified()) {
                activity.searchView.setIconified(false);
            }
        }
    }

}
