/*
 * Maps chatgroup rows to Groups objects through DBHelper. The server's list is applied by
 * updateAllGroups, which upserts each listed group with insertNewGroup and then deletes stored
 * groups no longer listed. unreadCount and lastUpdated are never read from JSON, so they survive a
 * refresh and change only through the service and GroupMessage.save.
 */
package models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A group the user belongs to, stored by its server id. */
public class Groups {

    public String groupId;
    public String name;
    public int type;
    public long createdBy;
    public int onlineCount;
    public int unreadCount;
    public long lastUpdated;

    /** Stores a group from its JSON (group_id, name, type, createdby, online), keeping its counts. */
    public static void insertNewGroup(JSONObject json) {
        String groupId = json.optString("group_id");
        Groups group = getGroupDetails(groupId);
        // A new group starts with unreadCount and lastUpdated at 0, so it stays out of
        // getRecentGroups until a message is saved.
        if (group == null) {
            group = new Groups();
            group.groupId = groupId;
        }
        group.name = json.optString("name");
        group.type = json.optInt("type");
        group.createdBy = json.optLong("createdby");
        group.onlineCount = json.optInt("online");
        group.save();
    }

    public static void renameGroup(String groupId, String name) {
        // Only the name changes; an unknown groupId updates no row.
        DBHelper.getDb().execSQL("UPDATE chatgroup SET name = ? WHERE groupId = ?", new Object[]{name, groupId});
    }

    public static Groups getGroupDetails(String groupId) {
        return DBHelper.first(Groups.class, "SELECT * FROM chatgroup WHERE groupId = ?", groupId);
    }

    public static List<Groups> getAllGroups() {
        return DBHelper.query(Groups.class, "SELECT * FROM chatgroup ORDER BY name COLLATE NOCASE");
    }

    public static List<Groups> getRecentGroups() {
        return DBHelper.query(Groups.class, "SELECT * FROM chatgroup WHERE lastUpdated > 0 ORDER BY lastUpdated DESC");
    }

    /** Makes the stored groups those listed. */
    public static void updateAllGroups(JSONArray groups) {
        List<String> listed = new ArrayList<String>();
        for (int i = 0; i < groups.length(); i++) {
            insertNewGroup(groups.optJSONObject(i));
            listed.add(groups.optJSONObject(i).optString("group_id"));
        }
        for (Groups group : getAllGroups()) {
            // Unlike contacts, unlisted groups are deleted rather than hidden; their groupmessage
            // rows are not touched here.
            if (!listed.contains(group.groupId)) {
                DBHelper.getDb().delete("chatgroup", "groupId = ?", new String[]{group.groupId});
            }
        }
    }

    public void save() {
        DBHelper.save("chatgroup", this);
    }
}
