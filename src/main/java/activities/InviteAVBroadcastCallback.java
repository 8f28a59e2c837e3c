/*
 * On a successful broadcast invite, clears the adapter's pending invite list, refreshes the user
 * list and closes the invite screen; failures are ignored.
 */
package activities;

import com.solberix.interfaces.Callbacks;

import org.json.JSONObject;

class InviteAVBroadcastCallback implements Callbacks {

    final CCInviteAVBroadcastUsers activity;

    /* package */ InviteAVBroadcastCallback(final CCInviteAVBroadcastUsers activity) {
        this.activity = activity;
    }

    @Override
    public void successCallback(JSONObject response) {
        activity.inviteUsersAdapter.clearInviteList();
        activity.refreshList();

        activity.finish();
    }

    @Override
    public void failCallback(JSONObject response) {

    }

}
