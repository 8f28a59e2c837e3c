/*
 * Applies a tapped chat colour. It marks that entry as the selected one in the group chat
 * activity's colour list, stores its colour in the activity and in preferences, then collapses the
 * picker sheet and redraws the list.
 */
package activities;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.widget.AdapterView;

import com.solberix.helpers.PreferenceHelper;
import com.solberix.utils.Logger;

class ColorItemClickListener implements AdapterView.OnItemClickListener {

    final CCGroupChatActivity activity;

    /*package*/ ColorItemClickListener(final CCGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.error("Positon = " + position);
        // One pass sets the flag on the tapped index and clears every other index, so at most one
        // item stays selected; tapping position 2 of 5 leaves only index 2 true.
        for (int i = 0; i < activity.colorList.size(); i++) {
            if (i == position) {
                activity.colorList.get(i).setSelected(true);
                activity.selectedColor = activity.colorList.get(i).getColor();
                PreferenceHelper.save("COLOR_CHATROOM_CHAT", activity.selectedColor);
            } else {
                activity.colorList.get(i).setSelected(false);
            }
        }

        // collapse the color picker sheet
        activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // The adapter is refreshed after the flags change so each row redraws with its new
        // selection.
        activity.colorAdapter.notifyDataSetChanged();
    }

}
