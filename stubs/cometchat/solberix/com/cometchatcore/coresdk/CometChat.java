// STAND-IN: not the real chat SDK. A small in-memory chat client and server replacing the maker's
// SDK (served by no registry); its starting state is stubs/cometchat-data.json.
package cometchat.solberix.com.cometchatcore.coresdk;

import android.content.Context;
import android.graphics.Color;

import com.solberix.enums.SettingType;
import com.solberix.interfaces.Callbacks;
import com.solberix.pojos.CCSettingMapper;
import com.solberix.utils.SessionData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

/** Answers each request synchronously; bad input or no sign-in -> failCallback({"error":...}). */
public class CometChat {
    private static CometChat instance;

    private final Context app;
    private final JSONObject data;
    private final JSONObject me;
    private final Map<Long, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> groups = new LinkedHashMap<>();
    private final Map<String, Set<Long>> members = new LinkedHashMap<>();
    private final Map<String, Set<Long>> bans = new LinkedHashMap<>();
    private final List<JSONObject> messages = new ArrayList<>();
    private final Set<Long> blocked = new LinkedHashSet<>();
    private final Set<Long> delivered = new HashSet<>();
    private boolean loggedIn = true;
    private boolean lastSeenShown = true;
    private long nextId = 1;
    private long nextGroupId = 1;
    private long nextRoom = 1;
    private SubscribeListener listener;

    /** One client per application: a new application (a new test) gets a fresh one. */
    public static synchronized CometChat getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new CometChat(app);
        }
        return instance;
    }

    private CometChat(Context app) {
        this.app = app;
        try {
            Scanner scanner = new Scanner(CometChat.class.getResourceAsStream("/cometchat-data.json"), "UTF-8");
            data = new JSONObject(scanner.useDelimiter("\\A").next());
            scanner.close();
            me = data.getJSONObject("user");
            users.put(me.getLong("id"), me);
            JSONArray list = data.getJSONArray("users");
            for (int i = 0; i < list.length(); i++) {
                users.put(list.getJSONObject(i).getLong("id"), list.getJSONObject(i));
            }
            list = data.getJSONArray("groups");
            for (int i = 0; i < list.length(); i++) {
                JSONObject group = list.getJSONObject(i);
                String id = group.getString("group_id");
                JSONArray ids = (JSONArray) group.remove("members");
                members.put(id, new LinkedHashSet<Long>());
                bans.put(id, new LinkedHashSet<Long>());
                for (int j = 0; j < ids.length(); j++) {
                    members.get(id).add(ids.getLong(j));
                }
                groups.put(id, group);
                nextGroupId = Math.max(nextGroupId, Long.parseLong(id) + 1);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SessionData.getInstance().setId(myId());
        SessionData.getInstance().setName(me.optString("name"));
    }

    /** LANGUAGE -> String (null when absent), FEATURE -> Boolean, UI_SETTINGS -> Integer colour. */
    public Object getCCSetting(CCSettingMapper mapper) {
        JSONObject section = data.optJSONObject(mapper.getType().name());
        String key = mapper.getSubType().name();
        if (mapper.getType() == SettingType.LANGUAGE) {
            return section.optString(key, null);
        }
        if (mapper.getType() == SettingType.FEATURE) {
            return section.optBoolean(key, false);
        }
        return Color.parseColor(section.optString(key));
    }

    public void logout(Callbacks cb) {
        if (ok(cb, null)) {
            loggedIn = false;
            SessionData.getInstance().setId(0);
            SessionData.getInstance().setName(null);
            cb.successCallback(new JSONObject());
        }
    }

    /** Registers the service's listener and hands it the current contact and group lists. */
    public void subscribe(SubscribeListener subscribeListener) {
        listener = subscribeListener;
        if (loggedIn) {
            usersChanged();
            groupsChanged();
        }
    }

    public void sendMessage(long localId, String toId, String text, Callbacks cb) {
        send(localId, toId, "text", text, cb);
    }

    public void sendImage(long localId, String toId, File file, Callbacks cb) {
        send(localId, toId, "image", fileUrl(file), cb);
    }

    public void sendVideo(long localId, String toId, File file, Callbacks cb) {
        send(localId, toId, "video", fileUrl(file), cb);
    }

    public void sendAudioFile(long localId, String toId, File file, Callbacks cb) {
        send(localId, toId, "audio", fileUrl(file), cb);
    }

    public void sendSticker(long localId, String toId, String stickerName, Callbacks cb) {
        send(localId, toId, "sticker", stickerName, cb);
    }

    /** The pair's messages with id < beforeMessageId (all when it is <= 0), oldest first. */
    public void getChatHistory(String contactId, long beforeMessageId, Callbacks cb) {
        JSONObject contact = contact(contactId);
        if (ok(cb, contact == null ? "unknown user" : null)) {
            long other = contact.optLong("id");
            JSONArray history = new JSONArray();
            for (JSONObject m : messages) {
                long from = m.optLong("from");
                long to = m.optLong("to");
                boolean pair = from == myId() && to == other || from == other && to == myId();
                if (pair && (beforeMessageId <= 0 || m.optLong("id") < beforeMessageId)) {
                    history.put(m);
                }
            }
            cb.successCallback(json("history", history));
        }
    }

    public void sendAVChatRequest(String toId, Callbacks cb) {
        answer(cb, contact(toId) == null, "callid", "call" + nextRoom++);
    }

    public void sendAudioChatRequest(String toId, Callbacks cb) {
        answer(cb, contact(toId) == null, "callid", "call" + nextRoom++);
    }

    public void startAVBroadcast(String toId, Callbacks cb) {
        answer(cb, contact(toId) == null, "callid", "broadcast" + nextRoom++);
    }

    public void sendWhiteBoardRequest(String toId, Callbacks cb) {
        answer(cb, contact(toId) == null, "whiteboard_url", url("whiteboard"));
    }

    public void sendWriteBoardRequest(String toId, Callbacks cb) {
        answer(cb, contact(toId) == null, "writeboard_url", url("writeboard"));
    }

    public void sendReadReceipt(String contactId, Callbacks cb) {
        answer(cb, contact(contactId) == null, "id", contactId);
    }

    public void isTyping(boolean typing, String toId, Callbacks cb) {
        answer(cb, contact(toId) == null, "typing", typing);
    }

    public void reportConversation(String userId, String reason, Callbacks cb) {
        if (ok(cb, contact(userId) == null ? "unknown user" : empty(reason) ? "empty reason" : null)) {
            cb.successCallback(json("id", userId, "reason", reason));
        }
    }

    /** True for sent messages delivered to a recipient who was not offline. */
    public boolean isMessageinPendingDeliveredList(String messageId) {
        return delivered.contains(parse(messageId));
    }

    public void blockUser(String userId, Callbacks cb) {
        if (ok(cb, contact(userId) == null ? "unknown user" : null)) {
            blocked.add(parse(userId));
            cb.successCallback(json("id", userId));
            usersChanged();
        }
    }

    public void getBlockedUsersCount(Callbacks cb) {
        answer(cb, false, "count", blocked.size());
    }

    public void getBlockedUsers(Callbacks cb) {
        answer(cb, false, "users", usersArray(blocked));
    }

    public void unblockUsers(JSONArray userIds, Callbacks cb) {
        List<Long> ids = ids(userIds);
        if (ok(cb, ids == null ? "unknown user" : null)) {
            blocked.removeAll(ids);
            cb.successCallback(json("count", blocked.size()));
            usersChanged();
        }
    }

    /** Stores one text message to each user; answers with the new ids. */
    public void broadcastMessage(JSONArray userIds, String text, Callbacks cb) {
        List<Long> ids = ids(userIds);
        if (ok(cb, ids == null ? "unknown user" : empty(text) ? "nothing to send" : null)) {
            JSONArray sent = new JSONArray();
            for (Long id : ids) {
                sent.put(store(users.get(id), "text", text).optLong("id"));
            }
            cb.successCallback(json("ids", sent));
        }
    }

    public void updateAvailabilityStatus(String status, Callbacks cb) {
        boolean known = Arrays.asList("available", "busy", "invisible", "offline").contains(status);
        if (ok(cb, known ? null : "unknown status")) {
            put(me, "status", status);
            cb.successCallback(json("status", status));
        }
    }

    public void updateStatusMessage(String statusMessage, Callbacks cb) {
        if (ok(cb, empty(statusMessage) ? "empty status message" : null)) {
            put(me, "statusmessage", statusMessage);
            cb.successCallback(json("statusmessage", statusMessage));
        }
    }

    public void changeLastSeenSetting(boolean show, Callbacks cb) {
        if (ok(cb, null)) {
            lastSeenShown = show;
            cb.successCallback(json("lastseen", lastSeenShown));
        }
    }

    public void changeUsername(String name, Callbacks cb) {
        if (ok(cb, empty(name) ? "empty name" : null)) {
            put(me, "name", name.trim());
            SessionData.getInstance().setName(name.trim());
            cb.successCallback(json("name", name.trim()));
        }
    }

    public void getAnnouncements(Callbacks cb) {
        answer(cb, false, "announcements", data.optJSONArray("announcements"));
    }

    public void getBots(Callbacks cb) {
        answer(cb, false, "bots", data.optJSONArray("bots"));
    }

    public void sendGroupMessage(long localId, String groupId, String text, Callbacks cb) {
        sendGroup(localId, groupId, text, cb);
    }

    public void sendGroupImage(long localId, String groupId, File file, Callbacks cb) {
        sendGroup(localId, groupId, fileUrl(file), cb);
    }

    public void sendGroupVideo(long localId, String groupId, File file, Callbacks cb) {
        sendGroup(localId, groupId, fileUrl(file), cb);
    }

    public void sendGroupAudioFile(long localId, String groupId, File file, Callbacks cb) {
        sendGroup(localId, groupId, fileUrl(file), cb);
    }

    public void sendGroupSticker(long localId, String groupId, String sticker, Callbacks cb) {
        sendGroup(localId, groupId, sticker, cb);
    }

    public void sendConferenceRequest(String groupId, boolean video, Callbacks cb) {
        answer(cb, member(groupId) != null, "roomName", "room" + nextRoom++);
    }

    public void sendGroupWriteBoardRequest(String groupId, Callbacks cb) {
        answer(cb, member(groupId) != null, "writeboard_url", url("writeboard"));
    }

    public void renameGroup(String groupId, String name, Callbacks cb) {
        if (ok(cb, owner(groupId) != null ? owner(groupId) : empty(name) ? "empty name" : null)) {
            put(groups.get(groupId), "name", name.trim());
            cb.successCallback(json("group_id", groupId, "group_name", name.trim()));
            groupsChanged();
        }
    }

    /** type: 0 public, 1 password protected (needs a password), 2 invitation only. */
    public void createGroup(String name, String password, int type, Callbacks cb) {
        if (ok(cb, empty(name) ? "empty name" : type < 0 || type > 2 ? "unknown type"
                : type == 1 && empty(password) ? "empty password" : null)) {
            String id = String.valueOf(nextGroupId++);
            groups.put(id, json("group_id", id, "name", name.trim(), "type", type, "createdby", myId()));
            members.put(id, new LinkedHashSet<>(Arrays.asList(myId())));
            bans.put(id, new LinkedHashSet<Long>());
            cb.successCallback(groupJson(id));
            groupsChanged();
        }
    }

    public void getGroupMembers(String groupId, Callbacks cb) {
        if (ok(cb, member(groupId))) {
            JSONObject list = new JSONObject();
            for (Long id : members.get(groupId)) {
                put(list, String.valueOf(id), users.get(id));
            }
            cb.successCallback(json("users", list));
        }
    }

    public void kickGroupUser(String userId, String groupId, Callbacks cb) {
        removeMember(userId, groupId, false, cb);
    }

    public void banGroupUser(String userId, String groupId, Callbacks cb) {
        removeMember(userId, groupId, true, cb);
    }

    public void getBannedGroupUsers(String groupId, Callbacks cb) {
        if (ok(cb, owner(groupId))) {
            cb.successCallback(json("users", usersArray(bans.get(groupId))));
        }
    }

    public void unbanGroupUsers(String groupId, JSONArray userIds, Callbacks cb) {
        List<Long> ids = ids(userIds);
        if (ok(cb, owner(groupId) != null ? owner(groupId) : ids == null || !bans.get(groupId).containsAll(ids) ? "not banned" : null)) {
            bans.get(groupId).removeAll(ids);
            cb.successCallback(json("group_id", groupId, "users", userIds));
        }
    }

    public void inviteUsersToGroup(String groupId, JSONArray userIds, Callbacks cb) {
        List<Long> ids = ids(userIds);
        if (ok(cb, member(groupId) != null ? member(groupId) : ids == null ? "unknown user" : null)) {
            members.get(groupId).addAll(ids);
            cb.successCallback(json("group_id", groupId, "users", userIds));
        }
    }

    public void leaveGroup(String groupId, Callbacks cb) {
        if (ok(cb, member(groupId))) {
            members.get(groupId).remove(myId());
            cb.successCallback(json("group_id", groupId));
            groupsChanged();
        }
    }

    public void inviteUsersToBroadcast(String roomName, JSONArray userIds, Callbacks cb) {
        if (ok(cb, empty(roomName) ? "empty room" : ids(userIds) == null ? "unknown user" : null)) {
            cb.successCallback(json("roomName", roomName, "users", userIds));
        }
    }

    private long myId() {
        return me.optLong("id");
    }

    private static long parse(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Another user (not the signed-in one), or null. */
    private JSONObject contact(String id) {
        long key = parse(id);
        return key == myId() ? null : users.get(key);
    }

    /** The ids of a non-empty array of other users, or null when one is unknown. */
    private List<Long> ids(JSONArray array) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            if (contact(array.optString(i)) == null) {
                return null;
            }
            ids.add(parse(array.optString(i)));
        }
        return ids.isEmpty() ? null : ids;
    }

    /** null when the signed-in user is a member of the group, else the error. */
    private String member(String groupId) {
        return members.containsKey(groupId) && members.get(groupId).contains(myId()) ? null : "unknown group";
    }

    /** null when the signed-in user owns the group, else the error. */
    private String owner(String groupId) {
        return member(groupId) == null && groups.get(groupId).optLong("createdby") == myId() ? null : "not the group's owner";
    }

    /** Fails the request when not signed in or error is set; true when it may go on. */
    private boolean ok(Callbacks cb, String error) {
        error = loggedIn ? error : "not signed in";
        if (error != null) {
            cb.failCallback(json("error", error));
        }
        return error == null;
    }

    private void answer(Callbacks cb, boolean unknown, String key, Object value) {
        if (ok(cb, unknown ? "unknown id" : null)) {
            cb.successCallback(json(key, value));
        }
    }

    private String url(String kind) {
        return data.optJSONObject("BASE_URLS").optString(kind) + nextRoom++;
    }

    private String fileUrl(File file) {
        return file == null || !file.exists() ? null : url("files") + "/" + file.getName();
    }

    private void send(long localId, String toId, String type, String message, Callbacks cb) {
        JSONObject to = contact(toId);
        if (ok(cb, to == null ? "unknown user" : empty(message) ? "nothing to send" : null)) {
            cb.successCallback(with(store(to, type, message), "localmessageid", localId));
        }
    }

    private JSONObject store(JSONObject to, String type, String message) {
        JSONObject m = json("id", nextId, "from", myId(), "to", to.optLong("id"), "message", message, "type", type,
                "sent", System.currentTimeMillis() / 1000);
        messages.add(m);
        if (!"offline".equals(to.optString("status"))) {
            delivered.add(nextId);
        }
        nextId++;
        return m;
    }

    private void sendGroup(long localId, String groupId, String message, Callbacks cb) {
        if (ok(cb, member(groupId) != null ? member(groupId) : empty(message) ? "nothing to send" : null)) {
            cb.successCallback(json("localmessageid", localId, "id", nextId++, "message", message,
                    "sent", System.currentTimeMillis() / 1000));
        }
    }

    private void removeMember(String userId, String groupId, boolean ban, Callbacks cb) {
        long id = parse(userId);
        if (ok(cb, owner(groupId) != null ? owner(groupId) : id == myId() || !members.get(groupId).contains(id) ? "not a member" : null)) {
            members.get(groupId).remove(id);
            if (ban) {
                bans.get(groupId).add(id);
            }
            cb.successCallback(json("group_id", groupId, "id", userId));
        }
    }

    private JSONArray usersArray(Iterable<Long> ids) {
        JSONArray array = new JSONArray();
        for (Long id : ids) {
            array.put(users.get(id));
        }
        return array;
    }

    /** The group with its count of members who are available or busy. */
    private JSONObject groupJson(String groupId) {
        int online = 0;
        for (Long id : members.get(groupId)) {
            online += users.get(id).optString("status").matches("available|busy") ? 1 : 0;
        }
        return with(groups.get(groupId), "online", online);
    }

    private void usersChanged() {
        if (listener != null) {
            List<Long> shown = new ArrayList<>(users.keySet());
            shown.remove(myId());
            shown.removeAll(blocked);
            listener.onUsersList(json("users", usersArray(shown)));
        }
    }

    private void groupsChanged() {
        if (listener != null) {
            JSONArray array = new JSONArray();
            for (String id : groups.keySet()) {
                if (member(id) == null) {
                    array.put(groupJson(id));
                }
            }
            listener.onGroupsList(json("groups", array));
        }
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject with(JSONObject source, String key, Object value) {
        try {
            return new JSONObject(source.toString()).put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject json(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(object, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }
}
