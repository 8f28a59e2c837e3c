/*
 * Starts a call from the user profile screen after checking connectivity, platform level, and
 * storage, microphone and camera permissions. A failed check leads to a toast or a permission
 * request instead of a call.
 */
package activities;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

import com.solberix.helpers.PreferenceHelper;
import com.solberix.utils.CommonUtils;

class ProfilePermissionClickListener implements View.OnClickListener {

    final CCViewUserProfileActivity activity;

    ProfilePermissionClickListener(CCViewUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isConnected()) {
            // Devices below Jelly Bean get a not-supported toast rather than a call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                String[] requiredPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                };
                // If all three permissions are granted, the call starts at once with true.
                // Otherwise the permissions are requested with code 15 on the context held by
                // PreferenceHelper, cast to Activity, and this click starts no call.
                if (CCViewUserProfileActivity.hasPermissions(activity.getBaseContext(), requiredPermissions)) {
                    activity.startCall(true);
                } else {
                    ActivityCompat.requestPermissions((Activity) PreferenceHelper.getContext(),
                            requiredPermissions, 15);
                }
            } else {
                Toast.makeText(activity.getBaseContext(), "Sorry, your device does not support this feature.", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(activity.getBaseContext(), "Unable to connect. Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }
}
