/*
 * Toggles a user's selection when a row of the unblock list is tapped. It flips the row's checkbox
 * and updates the adapter's checked set from the checkbox tag. It then shows or hides the
 * activity's unblock menu option to match and rebuilds the options menu each time.
 */
package activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import cometchat.solberix.com.readyui.R;

class UnblockUserItemClickListener implements AdapterView.OnItemClickListener {
    final CCUnblockuserActivity activity;

    UnblockUserItemClickListener(CCUnblockuserActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBoxUnblockUser);
        checkBox.setChecked(!checkBox.isChecked());
        // The checkbox tag, as a string, identifies which entry the adapter toggles.
        this.activity.unblockUserAdapter.toggleUnblock(checkBox.getTag().toString());
        // Show the unblock menu option only while at least one user is checked
        if (this.activity.unblockUserAdapter.getCheckedUsersList().size() > 0) {
            this.activity.showUnblockOption = true;
            this.activity.invalidateOptionsMenu();
            return;
        }
        this.activity.showUnblockOption = false;
        this.activity.invalidateOptionsMenu();
    }
}
