/*
 * Collapses the invite-user screen's search view back to its icon when it loses focus with an
 * empty query.
 */
package activities;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

class InviteUserSearchFocusListener implements View.OnFocusChangeListener {

    final CCInviteUserActivity activity;

    /*package*/ InviteUserSearchFocusListener(final CCInviteUserActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (TextUtils.isEmpty(activity.searchView.getQuery())) {
                activity.searchView.setIconified(true);
                // The activity's searchActive flag is cleared only here, when the empty search
                // collapses; losing focus with text leaves both the view and the flag unchanged.
                activity.searchActive = false;
            }
        } else {
            if (!activity.searchView.isIconified()) {
                activity.searchView.setIconified(false);
            }
        }
    }

}
