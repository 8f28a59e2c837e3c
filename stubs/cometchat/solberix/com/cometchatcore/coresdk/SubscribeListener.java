// STAND-IN: not the real chat SDK. Part of the in-memory stand-in in stubs/ (see CometChat.java).
package cometchat.solberix.com.cometchatcore.coresdk;

import org.json.JSONObject;

/**
 * Events for the signed-in user; the app's service registers one through CometChat.subscribe.
 */
public interface SubscribeListener {
    void onUsersList(JSONObject users);

    void onGroupsList(JSONObject groups);

    void onMessage(JSONObject message);

    void onGroupMessage(JSONObject groupMessage);

    void onTyping(String fromId, boolean typing);

    void onReadReceipt(String fromId);

    void onLastSeenUpdate(String userId);
}
