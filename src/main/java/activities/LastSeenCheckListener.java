/*
 * Reacts to the last seen switch. It recolors the switch thumb and track for the new state, then
 * sends the setting to the server with a callback that logs the result.
 */
package activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

import com.solberix.utils.Logger;

class LastSeenCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CCChatSettingsActivity activity;

    LastSeenCheckListener(CCChatSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger.error("Last seen changed listner isChecked = " + isChecked);
        if (isChecked) {
            // When on, the thumb takes the theme color and the track a colour from
            // getColorWithAlpha; when off, both use fixed colours.
            activity.lastSeenSwitch.getThumbDrawable().setColorFilter(activity.themeColor, PorterDuff.Mode.MULTIPLY);
            activity.lastSeenSwitch.getTrackDrawable().setColorFilter(Color.parseColor(
                    CCChatSettingsActivity.getColorWithAlpha(activity, "#99")), PorterDuff.Mode.MULTIPLY);
        } else {
            activity.lastSeenSwitch.getThumbDrawable().setColorFilter(Color.parseColor("#E0E0E0"), PorterDuff.Mode.MULTIPLY);
            activity.lastSeenSwitch.getTrackDrawable().setColorFilter(Color.parseColor("#BDBDBD"), PorterDuff.Mode.MULTIPLY);
        }
        // The setting is sent on every toggle. Unlike the other settings switches, which save a
        // preference, nothing is stored locally.
        activity.cometChat.changeLastSeenSetting(isChecked, new LastSeenCallback(this));
    }
}
