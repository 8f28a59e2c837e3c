/*
 * Handles the server reply to an availability status change. On success it stores the chosen
 * status and shows its localized label on the profile screen, which it reaches through the
 * listener's activity. On failure it only logs. The status string is fixed at construction, so one
 * instance serves one request.
 */
package activities;

import com.solberix.enums.SettingSubType;
import com.solberix.enums.SettingType;
import com.solberix.helpers.PreferenceHelper;
import com.solberix.interfaces.Callbacks;
import com.solberix.pojos.CCSettingMapper;
import com.solberix.utils.Logger;

import org.json.JSONObject;

class AvailabilityStatusCallback implements Callbacks {

    /**
     * Used only to reach the activity whose status label and settings source are updated.
     */
    final AvailabilityStatusDialogListener listener;
    private final String status;

    AvailabilityStatusCallback(AvailabilityStatusDialogListener listener, String status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void successCallback(JSONObject response) {

        Logger.error(CCViewProfileActivity.TAG, "updateAvailabilityStatus(): successCallback: " + response);

        /*Save and show the current availability status on View Profile page*/
        PreferenceHelper.save("STATUS", status);
        // The status is saved before this switch, so a status outside the four handled values is
        // still stored but leaves the label unchanged. Each case maps a status to its language
        // setting; for example "busy" reads LANG_BUSY. The cast assumes getCCSetting returns a
        // String.
        switch (status) {
            case "available": {
                listener.activity.statusTextView.setText((String) listener.activity.cometChat
                        .getCCSetting(new CCSettingMapper(
                                SettingType.LANGUAGE, SettingSubType.LANG_AVAILABLE)));
                break;
            }
            case "offline": {
                listener.activity.statusTextView.setText((String) listener.activity.cometChat
                        .getCCSetting(new CCSettingMapper(
                                SettingType.LANGUAGE, SettingSubType.LANG_OFFLINE)));
                break;
            }
            case "busy": {
                listener.activity.statusTextView.setText((String) listener.activity.cometChat
                        .getCCSetting(new CCSettingMapper(
                                SettingType.LANGUAGE, SettingSubType.LANG_BUSY)));
                break;
            }
            case "invisible": {
                listener.activity.statusTextView.setText((String) listener.activity.cometChat
                        .getCCSetting(new CCSettingMapper(
                                SettingType.LANGUAGE, SettingSubType.LANG_INVISIBLE)));
                break;
            }
        }
    }

    @Override
    public void failCallback(JSONObject response) {
        Logger.error(CCViewProfileActivity.TAG, "updateAvailabilityStatus(): failCallback: " + response);
    }
}
