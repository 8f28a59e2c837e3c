/*
 * Reacts to the notification switch. It recolors the switch for the new state, stores the choice
 * under NOTIFICATION_ON as "1" or "0", and asks the settings activity to update its notification
 * options.
 */
package activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

import com.solberix.helpers.PreferenceHelper;

class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {

    final CCChatSettingsActivity activity;

    NotificationCheckListener(CCChatSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.notificationSwitch.getThumbDrawable().setColorFilter(activity.themeColor, PorterDuff.Mode.MULTIPLY);
            activity.notificationSwitch.getTrackDrawable().setColorFilter(Color.parseColor(
                    CCChatSettingsActivity.getColorWithAlpha(activity, "#99")), PorterDuff.Mode.MULTIPLY);
            // The value is stored as the string "1" or "0", not as a boolean.
            PreferenceHelper.save("NOTIFICATION_ON", "1");
            // The preference is saved before updateNotificationOptions runs, so that method sees
            // the new value if it reads it.
            CCChatSettingsActivity.updateNotificationOptions(activity, true);
        } else {
            activity.notificationSwitch.getThumbDrawable().setColorFilter(Color.parseColor("#E0E0E0"), PorterDuff.Mode.MULTIPLY);
            activity.notificationSwitch.getTrackDrawable().setColorFilter(Color.parseColor("#BDBDBD"), PorterDuff.Mode.MULTIPLY);
            PreferenceHelper.save("NOTIFICATION_ON", "0");
            CCChatSettingsActivity.updateNotificationOptions(activity, false);
        }
    }
}
