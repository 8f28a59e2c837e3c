/*
 * Handles the reply to a group conference request. On success it opens the video chat screen for
 * the returned room, passing the group id and the video flag; on failure it only logs.
 */
package activities;

import android.content.Intent;

import com.solberix.interfaces.Callbacks;
import com.solberix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import videochat.CCVideoChatActivity;

class ConferenceRequestCallback implements Callbacks {
    private final boolean video;
    final CCGroupChatActivity activity;

    ConferenceRequestCallback(CCGroupChatActivity activity, boolean video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void successCallback(JSONObject response) {
        Logger.error("sendConferenceRequest  success =  " + response);
        try {
            Intent videoChatIntent = new Intent(activity, CCVideoChatActivity.class);
            // A reply without roomName throws JSONException here, so the catch below prints it and
            // no screen is opened.
            videoChatIntent.putExtra("ROOM_NAME", response.getString("roomName"));
            videoChatIntent.putExtra("GRP_CONFERENCE", true);
            videoChatIntent.putExtra("GRP_ID", String.valueOf(activity.groupId));
            // Passes on unchanged the video flag given at construction.
            videoChatIntent.putExtra("VIDEO", video);
            activity.startActivity(videoChatIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failCallback(JSONObject response) {
        Logger.error("sendConferenceRequest  fail =  " + response);
    }
}
