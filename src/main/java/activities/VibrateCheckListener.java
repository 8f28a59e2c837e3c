/*
 * Reacts to the vibrate switch by recoloring its thumb and track for the new state and storing the
 * choice under NOTIFICATION_VIBRATE as "1" or "0".
 */
package activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

import com.solberix.helpers.PreferenceHelper;

class VibrateCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CCChatSettingsActivity activity;

    VibrateCheckListener(CCChatSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // When checked, the thumb takes the theme color and the track takes
            // getColorWithAlpha's colour; unchecked uses two fixed colours. Only the local
            // preference changes here; nothing is sent to the server or to the notification
            // options.
            activity.vibrateSwitch.getThumbDrawable().setColorFilter(activity.themeColor, PorterDuff.Mode.MULTIPLY);
            activity.vibrateSwitch.getTrackDrawable().setColorFilter(Color.parseColor(
                    CCChatSettingsActivity.getColorWithAlpha(activity, "#99")), PorterDuff.Mode.MULTIPLY);
            PreferenceHelper.save("NOTIFICATION_VIBRATE", "1");
        } else {
            activity.vibrateSwitch.getThumbDrawable().setColorFilter(Color.parseColor("#E0E0E0"), PorterDuff.Mode.MULTIPLY);
            activity.vibrateSwitch.getTrackDrawable().setColorFilter(Color.parseColor("#BDBDBD"), PorterDuff.Mode.MULTIPLY);
            PreferenceHelper.save("NOTIFICATION_VIBRATE", "0");
        }
    }
}
