package activities;

import android.view.View;
import android.widget.AdapterView;

import com.solberix.helpers.PreferenceHelper;
import com.solberix.utils.Logger;

import pojo.ColorPojo;

class ColorItemClickListener implements AdapterView.OnItemClickListener {

    final CCGroupChatActivity activity;

    /*package*/ ColorItemClickListener(final CCGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.error("Positon = " + position);
        // Leaves exactly one entry selected. The clicked entry is flagged and its color is stored
        // in activity.selectedColor and preferences; every other entry is cleared.
        for (int i = 0; i < activity.colorList.size(); ) {
            if (i == position) {
                ((ColorPojo) activity.colorList.get(i)).setSelected(true);
                activity.selectedColor = ((ColorPojo) activity.colorList.get(i)).getColor();
                PreferenceHelper.save("COLOR_CHATROOM_CHAT", activity.selectedColor);
            } else {
                ((ColorPojo) activity.colorList.get(i)).setSelected(false);
            }
            i++;
        }

        // collapse the color picker sheet
        activity.bottomSheetBehavior.setState(4);
        // Refreshes after all flags change, so the previous selection loses its marker.
        activity.colorAdapter.notifyDataSetChanged();
    }

}
