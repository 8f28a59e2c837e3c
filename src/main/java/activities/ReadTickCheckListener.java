/*
 * Reacts to the read tick switch by recoloring its thumb and track and storing the choice under
 * READ_TICK_ON as "1" or "0"; nothing is sent to the server.
 */
package activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

import com.solberix.helpers.PreferenceHelper;

class ReadTickCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CCChatSettingsActivity activity;

    ReadTickCheckListener(CCChatSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // When checked, the thumb takes the theme color and the track takes
            // getColorWithAlpha's colour; unchecked uses two fixed colours.
            activity.readTickSwitch.getThumbDrawable().setColorFilter(activity.themeColor, PorterDuff.Mode.MULTIPLY);
            activity.readTickSwitch.getTrackDrawable().setColorFilter(Color.parseColor(
                    CCChatSettingsActivity.getColorWithAlpha(activity, "#99")), PorterDuff.Mode.MULTIPLY);
            PreferenceHelper.save("READ_TICK_ON", "1");
        } else {
            activity.readTickSwitch.getThumbDrawable().setColorFilter(Color.parseColor("#E0E0E0"), PorterDuff.Mode.MULTIPLY);
            activity.readTickSwitch.getTrackDrawable().setColorFilter(Color.parseColor("#BDBDBD"), PorterDuff.Mode.MULTIPLY);
            PreferenceHelper.save("READ_TICK_ON", "0");
        }
    }
}
