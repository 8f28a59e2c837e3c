/*
 * Turns server JSON into OneOnOneMessage or GroupMessage records, checking the store by remote id
 * first so that a message seen twice, from history and from an event, is kept once.
 */
package helpers;

import models.GroupMessage;
import models.OneOnOneMessage;

import org.json.JSONObject;

/** Stores messages in the server's JSON form (history entries and incoming events). */
public class CCMessageHelper {

    /** Stores the message once per remote id; returns false when it was stored already. */
    public static boolean processOneOnOneMessage(JSONObject json) {
        long remoteId = json.optLong("id");
        if (OneOnOneMessage.findByRemoteId(remoteId) != null) {
            return false;
        }
        OneOnOneMessage message = new OneOnOneMessage();
        message.remoteId = remoteId;
        message.from = json.optLong("from");
        message.to = json.optLong("to");
        message.message = json.optString("message");
        // Missing fields fall back to defaults: a missing type becomes "text", missing numbers
        // become 0, and missing strings become empty.
        message.type = json.optString("type", "text");
        // sent arrives in seconds and is stored in milliseconds, so 12 becomes 12000.
        message.sentTimestamp = json.optLong("sent") * 1000;
        message.messageStatus = 1;
        message.messagetick = 1;
        message.save();
        return true;
    }

    /** Stores the group message once per remote id; returns false when it was stored already. */
    public static boolean processGroupMessage(JSONObject json) {
        long remoteId = json.optLong("id");
        if (GroupMessage.findByRemoteId(remoteId) != null) {
            return false;
        }
        GroupMessage message = new GroupMessage();
        message.remoteId = remoteId;
        // group_id is read as a string, unlike the numeric user ids.
        message.groupId = json.optString("group_id");
        message.from = json.optLong("from");
        message.fromName = json.optString("from_name");
        message.message = json.optString("message");
        message.type = json.optString("type", "text");
        message.sentTimestamp = json.optLong("sent") * 1000;
        message.messageStatus = 1;
        message.save();
        return true;
    }
}
