/*
 * Handles the reply to the invite-user request: on success it clears the adapter's invite list and
 * closes the screen, and on failure it only logs the response.
 */
package activities;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONObject;

class InviteUserCallback implements Callbacks {

    final CCInviteUserActivity activity;

    /*package*/ InviteUserCallback(final CCInviteUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject response) {
        Logger.error(activity.tag, "inviteUser successCallback : " + response);
        activity.inviteAdapter.clearInviteList();
        activity.finish();
    }

    @Override
    public void failCallback(JSONObject response) {
        Logger.error(activity.tag, "inviteUser failCallback : " + response);
    }

}
