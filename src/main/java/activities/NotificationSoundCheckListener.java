/*
 * Reacts to the notification sound switch by recoloring its thumb and track for the new state and
 * storing the choice under NOTIFICATION_SOUND as "1" or "0".
 */
package activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

import com.solberix.helpers.PreferenceHelper;

class NotificationSoundCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CCChatSettingsActivity activity;

    NotificationSoundCheckListener(CCChatSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // When checked, the thumb takes the theme color and the track takes
            // getColorWithAlpha's colour; the unchecked branch uses two fixed colours. Only the
            // local preference changes; nothing is sent to the server.
            activity.notificationSoundSwitch.getThumbDrawable().setColorFilter(activity.themeColor, PorterDuff.Mode.MULTIPLY);
            activity.notificationSoundSwitch.getTrackDrawable().setColorFilter(Color.parseColor(
                    CCChatSettingsActivity.getColorWithAlpha(activity, "#99")), PorterDuff.Mode.MULTIPLY);
            PreferenceHelper.save("NOTIFICATION_SOUND", "1");
        } else {
            activity.notificationSoundSwitch.getThumbDrawable().setColorFilter(Color.parseColor("#E0E0E0"), PorterDuff.Mode.MULTIPLY);
            activity.notificationSoundSwitch.getTrackDrawable().setColorFilter(Color.parseColor("#BDBDBD"),PorterDuff.Mode.MULTIPLY);
            PreferenceHelper.save("NOTIFICATION_SOUND", "0");
        }
    }
}
